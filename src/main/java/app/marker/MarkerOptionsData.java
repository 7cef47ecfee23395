/*
 * Holds the options of one map marker (position, title, snippet, icon, anchors, flags, rotation,
 * alpha, z-index) and serializes them into a Parcel as numbered fields. The full constructor wraps
 * an icon IBinder into an IconHandle, and writeToParcel unwraps it back to a binder. The icon
 * therefore travels as a binder reference rather than as bitmap data. Reading is done by the
 * IndexedCreator in CREATOR.
 */
package app.marker;

import app.ads.IndexedCreator;

import app.maps.ParcelWriter;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.maps.model.LatLng;

import app.support.IconHandle;

public final class MarkerOptionsData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MarkerOptionsData> CREATOR = new IndexedCreator(29);
    public LatLng position;
    public String title;
    public String snippet;
    public IconHandle icon;
    public boolean flat;
    /**
     * These defaults take effect only through the no-argument constructor; the full constructor
     * overwrites every field. An anchor of (0.5, 1.0) pins the icon's bottom centre to the
     * position, and the info-window anchor of (0.5, 0.0) is its top centre.
     */
    public boolean visible = true;
    public boolean draggable = false;
    public float anchorU = 0.5f;
    public float anchorV = 1.0f;
    public float infoWindowAnchorU = 0.5f;
    public float infoWindowAnchorV = 0.0f;
    public float rotation = 0.0f;
    public float alpha = 1.0f;
    public float zIndex;

    public MarkerOptionsData(LatLng position, String title, String snippet, IBinder iconBinder, float anchorU, float anchorV, boolean flat, boolean visible, boolean draggable , float infoWindowAnchorU, float infoWindowAnchorV, float rotation, float alpha, float zIndex) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        // A null binder gives a null icon, which writeToParcel turns back into a null binder.
        this.icon = iconBinder == null ? null : new IconHandle(IObjectWrapper.Stub.asInterface(iconBinder));
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.flat = flat;
        this.visible = visible;
        this.draggable = draggable;
        this.infoWindowAnchorU = infoWindowAnchorU;
        this.infoWindowAnchorV = infoWindowAnchorV;
        this.rotation = rotation;
        this.alpha = alpha;
        this.zIndex = zIndex;
    }

    public MarkerOptionsData() {}

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here is handed to finishObject at the end, so every field write must
        // sit between the two calls.
        int startObjectHeader = ParcelWriter.beginObject(parcel, 20293);
        // Field ids 2 to 15 must stay in step with whatever reads this parcel; renumbering or
        // reordering them changes the wire format.
        ParcelWriter.writeParcelable(parcel, 2, this.position, i);
        ParcelWriter.writeString(parcel, 3, this.title);
        ParcelWriter.writeString(parcel, 4, this.snippet);
        ParcelWriter.writeBinder(parcel, 5, this.icon == null ? null : this.icon.handle.asBinder());
        ParcelWriter.writeFloat(parcel, 6, this.anchorU);
        ParcelWriter.writeFloat(parcel, 7, this.anchorV);
        ParcelWriter.writeBoolean(parcel, 8, this.flat);
        ParcelWriter.writeBoolean(parcel, 9, this.visible);
        ParcelWriter.writeBoolean(parcel, 10, this.draggable);
        ParcelWriter.writeFloat(parcel, 11, this.infoWindowAnchorU);
        ParcelWriter.writeFloat(parcel, 12, this.infoWindowAnchorV);
        ParcelWriter.writeFloat(parcel, 13, this.rotation);
        ParcelWriter.writeFloat(parcel, 14, this.alpha);
        ParcelWriter.writeFloat(parcel, 15, this.zIndex);
        ParcelWriter.finishObject(parcel, startObjectHeader);
    }
}
