// Stand-in for the Material date picker's calendar constraints: a plain holder of what
// ParcelCreator reads, and its date validator type.
package com.google.android.material.datepicker;

import android.os.Parcelable;

public final class CalendarConstraints {
    public final Month start;
    public final Month end;
    public final DateValidator validator;
    public final Month openAt;

    /**
     * Unchecked, unlike the library, which rejects start after end.
     */
    public CalendarConstraints(Month start, Month end, DateValidator validator, Month openAt) {
        this.start = start;
        this.end = end;
        this.validator = validator;
        this.openAt = openAt;
    }

    public interface DateValidator extends Parcelable {
    }
}
