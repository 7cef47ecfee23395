// Stand-in for Google Play services' map fragment delegate (the maps host): it answers transaction
// 12, getMapAsync, by handing the callback a new map; nothing is rendered.
package delegate;

import android.os.Parcel;

import binder.BinderProxy;

import com.google.android.gms.maps.GoogleMap;

public final class MapFragmentDelegate extends BinderProxy {
    @Override
    public void transact(Parcel data, int code) {
        data.setDataPosition(0);
        if (code == 12) {
            ((MapReadyCallbackStub) data.readStrongBinder()).onMapReady(new GoogleMap());
        }
        data.recycle();
    }
}
