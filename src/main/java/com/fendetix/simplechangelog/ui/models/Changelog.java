/*
 * Holds a changelog, made of a version code, a title and a list of LineItem lines, as a Parcelable
 * so it can travel in a Bundle. writeToParcel writes the fields in the order version code, title,
 * lines, and the Parcel constructor reads them back in that same order, so the two must change
 * together.
 */
package com.fendetix.simplechangelog.ui.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Changelog implements Parcelable {
    private final int versionCode;
    private final String title;
    private final List<LineItem> items;

    public Changelog(int versionCode, String title, List<LineItem> items) {
        this.versionCode = versionCode;
        this.title = title;
        // Copies the given lines into a list of its own, so later changes to the caller's list
        // don't show here.
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }

    protected Changelog(Parcel in) {
        this.versionCode = in.readInt();
        this.title = in.readString();
        this.items = in.createTypedArrayList(LineItem.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the internal list itself rather than a copy.
     */
    public List<LineItem> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeInt(this.versionCode);
        out.writeString(this.title);
        out.writeTypedList(this.items);
    }

    public static final Creator<Changelog> CREATOR = new Creator<Changelog>() {
        @Override
        public Changelog createFromParcel(Parcel parcel) {
            return new Changelog(parcel);
        }

        @Override
        public Changelog[] newArray(int size) {
            return new Changelog[size];
        }
    };
}
