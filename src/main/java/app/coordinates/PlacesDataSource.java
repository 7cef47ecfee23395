/*
 * Writes saved places into the GPS_Coordinates table through GpsDatabaseHelper and turns queried
 * rows back into SavedPlace objects. open() must run before savePlace, because database stays null
 * until then. cursorToPlace reads any cursor that was queried with columns.
 */
package app.coordinates;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The saved-places data source over GPS_Coordinates. open() opens the database; the caller closes
 * dbHelper.
 */
public final class PlacesDataSource {
    public final GpsDatabaseHelper dbHelper;
    // The columns cursorToPlace reads, in the order it reads them.
    public final String[] columns = {"_id", "_placeName", "_latitude", "_longitude", "_address"};
    public SQLiteDatabase database;

    public PlacesDataSource(Context context) {
        dbHelper = new GpsDatabaseHelper(context);
    }

    public final void open() {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Reads the row under the cursor, which must have been queried with columns.
     */
    public static SavedPlace cursorToPlace(Cursor cursor) {
        SavedPlace place = new SavedPlace();
        // Indexes 0 to 4 follow the order of columns, so reordering that array without changing
        // these reads would put values in the wrong fields.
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
        // Latitude and longitude go in as doubles and come back through getDouble in
        // cursorToPlace.
        values.put("_latitude", latitude);
        values.put("_longitude", longitude);
        values.put("_address", address);
        values.put("_image", "");
        database.insert("GPS_Coordinates", null, values);
    }
}
