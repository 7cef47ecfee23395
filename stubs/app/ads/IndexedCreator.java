// Stand-in for the Maps SDK's marker options creator: reads back, by field id, what
// MarkerOptionsData.writeToParcel writes.
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.marker.MarkerOptionsData;

import com.google.android.gms.maps.model.LatLng;

import internal.ParcelReader;

public final class IndexedCreator implements Parcelable.Creator<MarkerOptionsData> {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public MarkerOptionsData createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        MarkerOptionsData d = new MarkerOptionsData();
        IBinder icon = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2: d.position = ParcelReader.createParcelable(parcel, header, LatLng.CREATOR); break;
                case 3: d.title = ParcelReader.createString(parcel, header); break;
                case 4: d.snippet = ParcelReader.createString(parcel, header); break;
                case 5: icon = ParcelReader.readBinder(parcel, header); break;
                case 6: d.anchorU = ParcelReader.readFloat(parcel, header); break;
                case 7: d.anchorV = ParcelReader.readFloat(parcel, header); break;
                case 8: d.flat = ParcelReader.readBoolean(parcel, header); break;
                case 9: d.visible = ParcelReader.readBoolean(parcel, header); break;
                case 10: d.draggable = ParcelReader.readBoolean(parcel, header); break;
                case 11: d.infoWindowAnchorU = ParcelReader.readFloat(parcel, header); break;
                case 12: d.infoWindowAnchorV = ParcelReader.readFloat(parcel, header); break;
                case 13: d.rotation = ParcelReader.readFloat(parcel, header); break;
                case 14: d.alpha = ParcelReader.readFloat(parcel, header); break;
                case 15: d.zIndex = ParcelReader.readFloat(parcel, header); break;
                default: ParcelReader.skipField(parcel, header); break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new MarkerOptionsData(d.position, d.title, d.snippet, icon, d.anchorU, d.anchorV, d.flat, d.visible,
                d.draggable, d.infoWindowAnchorU, d.infoWindowAnchorV, d.rotation, d.alpha, d.zIndex);
    }

    @Override
    public MarkerOptionsData[] newArray(int size) {
        return new MarkerOptionsData[size];
    }
}
