// Stand-in for the Material date picker's month.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import app.maps.ParcelCreator;

/**
 * Unlike the Material class, it keeps only year and month, with no calendar or day counts.
 */
public final class Month implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(7);
    public final int year;
    public final int month;

    private Month(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public static Month create(int year, int month) {
        return new Month(year, month);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(year);
        parcel.writeInt(month);
    }
}
