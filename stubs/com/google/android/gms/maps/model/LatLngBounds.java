// Stand-in for the Google Maps SDK's LatLngBounds.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLngBounds implements Parcelable {
    public static final Parcelable.Creator<LatLngBounds> CREATOR = new Parcelable.Creator<LatLngBounds>() {
        @Override
        public LatLngBounds createFromParcel(Parcel parcel) {
            return new LatLngBounds(LatLng.CREATOR.createFromParcel(parcel), LatLng.CREATOR.createFromParcel(parcel));
        }

        @Override
        public LatLngBounds[] newArray(int size) {
            return new LatLngBounds[size];
        }
    };
    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * Accepts any order; the SDK's LatLngBounds throws IllegalArgumentException when southwest's
     * latitude exceeds northeast's.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        southwest.writeToParcel(parcel, flags);
        northeast.writeToParcel(parcel, flags);
    }
}
