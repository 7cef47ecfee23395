// Stand-in for the Google Maps SDK's CameraPosition: a target and a zoom.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CameraPosition implements Parcelable {
    public static final Parcelable.Creator<CameraPosition> CREATOR = new Parcelable.Creator<CameraPosition>() {
        @Override
        public CameraPosition createFromParcel(Parcel parcel) {
            return new CameraPosition(LatLng.CREATOR.createFromParcel(parcel), parcel.readFloat());
        }

        @Override
        public CameraPosition[] newArray(int size) {
            return new CameraPosition[size];
        }
    };
    public final LatLng target;
    public final float zoom;

    /**
     * Drops tilt and bearing and accepts a null target, which the SDK's CameraPosition rejects.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        target.writeToParcel(parcel, flags);
        parcel.writeFloat(zoom);
    }
}
