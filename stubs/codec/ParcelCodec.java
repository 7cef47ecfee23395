// Stand-in for Google Play services' parcel codec.
package codec;

import android.os.IBinder;
import android.os.Parcel;

public final class ParcelCodec {
    public static void writeBinder(Parcel parcel, IBinder binder) {
        parcel.writeStrongBinder(binder);
    }
}
