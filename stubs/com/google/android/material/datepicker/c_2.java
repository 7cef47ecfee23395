// Stand-in for the Material date picker's calendar constraints: a plain holder of what
// ParcelCreator reads.
package com.google.android.material.datepicker;

public final class c_2 {
    public final p_2 start;
    public final p_2 end;
    public final b_2 validator;
    public final p_2 openAt;

    public c_2(p_2 start, p_2 end, b_2 validator, p_2 openAt) {
        this.start = start;
        this.end = end;
        this.validator = validator;
        this.openAt = openAt;
    }
}
