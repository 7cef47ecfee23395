package app.maps;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import delegate.MapReadyCallbackStub;

/**
 * Wraps an OnMapReadyCallback so it can be written into a parcel as a binder.
 */
public final class MapCallbackAdapter extends MapReadyCallbackStub {
    public final OnMapReadyCallback source;

    public MapCallbackAdapter(OnMapReadyCallback callback) {
        this.source = callback;
    }

    /**
     * The host hands the map over here.
     */
    @Override
    public final void onMapReady(GoogleMap map) {
        source.onMapReady(map);
    }
}
