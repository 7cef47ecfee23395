// Stand-in for the Google Maps SDK's GoogleMap: nothing is rendered; it keeps what the app asked
// of the map in public fields.
package com.google.android.gms.maps;

import android.os.Parcel;

import app.marker.MarkerOptionsData;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public final List<MarkerOptionsData> markers = new ArrayList<>();
    public LatLng cameraTarget;
    public float zoom;
    public int mapType = 1;
    public int[] padding = new int[4];
    public boolean myLocationEnabled;
    public OnMapClickListener onMapClickListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public final void clear() {
        markers.clear();
    }

    /**
     * The options go to the renderer through a Parcel, as in the real SDK; the map keeps what it
     * reads back.
     */
    public final void addMarker(MarkerOptionsData options) {
        Parcel parcel = Parcel.obtain();
        options.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        markers.add(MarkerOptionsData.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    public final void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
    }

    /**
     * Applies the update at once with no animation, unlike the SDK.
     */
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        // Checks no location permission; the SDK throws SecurityException without one.
        myLocationEnabled = enabled;
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        padding = new int[] {left, top, right, bottom};
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }
}
