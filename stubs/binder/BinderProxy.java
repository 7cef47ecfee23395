// Stand-in for Google Play services' binder proxy base: a request parcel and its transaction.
package binder;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy {
    public Parcel obtainData() {
        return Parcel.obtain();
    }

    public abstract void transact(Parcel data, int code) throws RemoteException;
}
