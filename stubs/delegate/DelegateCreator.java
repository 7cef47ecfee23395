// Stand-in for Google Play services' map service creator: makes the map fragment's host delegate.
package delegate;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class DelegateCreator {
    public MapFragmentDelegate newMapFragmentDelegate(IObjectWrapper activity) throws RemoteException {
        return new MapFragmentDelegate();
    }
}
