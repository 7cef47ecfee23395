/*
 * Pairs a map fragment with its remote delegate. The fragment is passed to MapsSetup.checkNotNull
 * before it is stored, while the delegate is stored without a check.
 */
package app.maps;

import androidx.fragment.app.Fragment;

import delegate.MapFragmentDelegate;

public final class MapHandle {
    public final MapFragmentDelegate callback;
    public final Fragment fragment;

    public MapHandle(Fragment fragment, MapFragmentDelegate callback) {
        this.callback = callback;
        MapsSetup.checkNotNull(fragment);
        this.fragment = fragment;
    }
}
