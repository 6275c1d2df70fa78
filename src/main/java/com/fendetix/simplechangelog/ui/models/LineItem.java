/*
 * Holds one changelog line with optional minimum and maximum SDK levels; the Parcel form writes
 * and reads text, minSdk and maxSdk in that order.
 */
package com.fendetix.simplechangelog.ui.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class LineItem implements Parcelable {
	private final CharSequence text;
	private int minSdk;
	private int maxSdk;

	protected LineItem(Parcel in) {
		// The text is read as a CharSequence, so styling written by TextUtils.writeToParcel comes
		// back with it.
		this.text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
		this.minSdk = in.readInt();
		this.maxSdk = in.readInt();
	}

	/**
	 * Both SDK bounds stay 0 here, which ChangelogPresenter takes to mean the line shows on every
	 * SDK.
	 */
	public LineItem(CharSequence text) {
		this.text = text;
	}

	public CharSequence getText() {
		return text;
	}

	public int getMinSdk() {
		return minSdk;
	}

	public int getMaxSdk() {
		return maxSdk;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int i) {
		TextUtils.writeToParcel(this.text, out, i);
		out.writeInt(this.minSdk);
		out.writeInt(this.maxSdk);
	}

	public static final Creator<LineItem> CREATOR = new Creator<LineItem>() {
		@Override
		public LineItem createFromParcel(Parcel parcel) {
			return new LineItem(parcel);
		}

		@Override
		public LineItem[] newArray(int size) {
			return new LineItem[size];
		}
	};
}
