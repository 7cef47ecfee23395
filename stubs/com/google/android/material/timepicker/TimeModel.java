// Stand-in for the Material time picker's time model: a plain holder of what it reads.
package com.google.android.material.timepicker;

import android.os.Parcel;

public final class TimeModel {
    public final int hour;
    public final int minute;
    public final int selection;
    public final int format;

    public TimeModel(Parcel parcel) {
        hour = parcel.readInt();
        minute = parcel.readInt();
        selection = parcel.readInt();
        format = parcel.readInt();
    }
}
