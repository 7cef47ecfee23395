package app.maps;

import androidx.fragment.app.s_2;

import delegate.MapFragmentDelegate;

/**
 * Pairs a fragment with its delegate; only the fragment is null-checked.
 */
public final class MapHandle {
    public final MapFragmentDelegate callback;
    public final s_2 fragment;

    public MapHandle(s_2 fragment, MapFragmentDelegate callback) {
        this.callback = callback;
        MapsSetup.checkNotNull(fragment);
        this.fragment = fragment;
    }
}
