// Stand-in for the Maps SDK's map-ready callback binder, through which the host hands over a map.
package delegate;

import android.os.Binder;

import com.google.android.gms.maps.GoogleMap;

public abstract class MapReadyCallbackStub extends Binder {
    public abstract void onMapReady(GoogleMap map);
}
