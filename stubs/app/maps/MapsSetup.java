// Stand-in for the maps initializer of Google Play services' map service: no renderer to load.
package app.maps;

import android.content.Context;

public final class MapsSetup {
    public static synchronized void initialize(Context context) {
        checkNotNull(context);
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
