// Stand-in for the Material date picker's forward date validator: dates from a point on.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import app.maps.ParcelCreator;

/**
 * Lacks the library's isValid, which accepts dates from point on.
 */
public final class DateValidatorPointForward implements CalendarConstraints.DateValidator {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(6);
    public final long point;

    public DateValidatorPointForward(long point) {
        this.point = point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(point);
    }
}
