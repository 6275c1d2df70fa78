/*
 * Stores one release's version code, version name and list of change lines, and makes them
 * parcelable. Both constructors copy the items into the object's own list, and the Parcel
 * constructor reads the fields in the order writeToParcel writes them.
 */
package com.fendetix.simplechangelog.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Changelog implements Parcelable{

    private final int versionCode;
    private final String versionName;
    private final List<String> items = new ArrayList<>();

    public Changelog(int versionCode, String versionName, List<String> items){
        this.versionCode = versionCode;
        this.versionName = versionName;
        // Copies the elements, so later changes to the caller's list don't affect this one; a null
        // list throws NullPointerException.
        this.items.addAll(items);
    }

    protected Changelog(Parcel in) {
        versionCode = in.readInt();
        versionName = in.readString();
        this.items.addAll(in.createStringArrayList());
    }

    public String getVersionName() {
        return versionName;
    }

    public List<String> getItems(){
        // Returns the internal list itself, so callers that modify it change this changelog.
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeStringList(items);
    }

    public static final Creator<Changelog> CREATOR = new Creator<Changelog>() {
        @Override
        public Changelog createFromParcel(Parcel in) {
            return new Changelog(in);
        }

        @Override
        public Changelog[] newArray(int size) {
            return new Changelog[size];
        }
    };

}
