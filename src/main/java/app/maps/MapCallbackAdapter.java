package app.maps;

import delegate.MapReadyCallbackStub;

/**
 * Wraps a MapReadyCallback so it can be written into a parcel as a binder.
 */
public final class MapCallbackAdapter extends MapReadyCallbackStub {
    public final MapReadyCallback source;

    public MapCallbackAdapter(MapReadyCallback callback) {
        this.source = callback;
    }
}
