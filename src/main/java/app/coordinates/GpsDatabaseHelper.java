/*
 * Opens the GPS.db database at schema version 1 and creates its single table of saved places,
 * holding a name, latitude, longitude, address and image text per row under an autoincrement id.
 */
package app.coordinates;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class GpsDatabaseHelper extends SQLiteOpenHelper {
    public GpsDatabaseHelper(Context context) {
        super(context, "GPS.db", (SQLiteDatabase.CursorFactory) null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table GPS_Coordinates(_id integer primary key autoincrement, _placeName text not null, _latitude double not null, _longitude double not null, _address text not null, _image text not null);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int i, int i2) {
        // Any version change drops the table and recreates it empty, so every saved place is lost
        // on upgrade.
        db.execSQL("DROP TABLE IF EXISTS GPS_Coordinates");
        db.execSQL("create table GPS_Coordinates(_id integer primary key autoincrement, _placeName text not null, _latitude double not null, _longitude double not null, _address text not null, _image text not null);");
    }
}
