// Stand-in for the Maps SDK's marker icon (a bitmap descriptor): the wrapped icon object.
package app.support;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class IconHandle {
    public final IObjectWrapper handle;

    public IconHandle(IObjectWrapper handle) {
        this.handle = handle;
    }
}
