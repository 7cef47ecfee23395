// Stand-in for the Maps SDK's unchecked wrapper of a RemoteException.
package androidx.fragment.app;

import android.os.RemoteException;

public final class r_2 extends RuntimeException {
    public r_2(RemoteException cause) {
        super(cause);
    }
}
