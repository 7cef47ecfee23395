// Stand-in for the loader of Google Play services' map service: the host stand-in is always here.
package internal;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import delegate.DelegateCreator;

public final class DelegateLoader {
    private static final DelegateCreator CREATOR = new DelegateCreator();

    /**
     * Never checks the device or throws, unlike Play services, which throws when it is
     * unavailable.
     */
    public static DelegateCreator getCreator(Context context) throws GooglePlayServicesNotAvailableException {
        return CREATOR;
    }
}
