package androidx.activity.result;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.coordinates.GpsDatabaseHelper;
import app.coordinates.SavedPlace;

/**
 * The saved-places data source over GPS_Coordinates. C() opens the database; the caller closes d.
 */
public final class d_2 {
    public final GpsDatabaseHelper d;
    // The columns D reads, in the order it reads them.
    public final String[] e = {"_id", "_placeName", "_latitude", "_longitude", "_address"};
    public SQLiteDatabase f;

    public d_2(Context context) {
        d = new GpsDatabaseHelper(context);
    }

    public final void C() {
        f = d.getWritableDatabase();
    }

    /**
     * Reads the row under the cursor, which must have been queried with the columns of e.
     */
    public static SavedPlace D(Cursor cursor) {
        SavedPlace place = new SavedPlace();
        place.rowId = cursor.getLong(0);
        place.name = cursor.getString(1);
        place.latitude = cursor.getDouble(2);
        place.longitude = cursor.getDouble(3);
        place.address = cursor.getString(4);
        return place;
    }

    /**
     * Stores one place. No image is kept, so _image, which is not null, gets an empty string.
     */
    public final void savePlace(String name, double latitude, double longitude, String address) {
        ContentValues values = new ContentValues();
        values.put("_placeName", name);
        values.put("_latitude", latitude);
        values.put("_longitude", longitude);
        values.put("_address", address);
        values.put("_image", "");
        f.insert("GPS_Coordinates", null, values);
    }
}
