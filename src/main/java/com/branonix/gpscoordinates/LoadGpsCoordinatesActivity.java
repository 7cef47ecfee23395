/*
 * Lists saved places read from the places database, sorted by name, and sends the tapped place
 * back to the caller. onCreate reads every row into SavedPlace objects, shows either an empty
 * message or an export button, and builds a plain-text table of all places for that export. A tap
 * returns latitude, longitude and address as string extras with result code 1 and closes the
 * screen. The database opens in onCreate and onResume and closes in onPause.
 */
package com.branonix.gpscoordinates;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.coordinates.ExportClickListener;
import app.coordinates.PlaceListAdapter;
import app.coordinates.PlacesDataSource;
import app.coordinates.SavedPlace;

import java.util.ArrayList;

public class LoadGpsCoordinatesActivity extends Activity implements AdapterView.OnItemClickListener {
    public PlacesDataSource dataSource;
    public TextView txtEmpty;
    public Button btnExport;
    public ListView listLatitudes;
    /**
     * SavedPlace objects in the order the query returned them; positions match the list rows, so
     * onItemClick indexes it directly.
     */
    public ArrayList coordinates;
    // Plain-text table of all saved coordinates
    public String exportText = "";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_load_latitude);
        // Full width and wrap-content height, so the window is sized to its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtEmpty = (TextView) findViewById(R.id.txtEmpty);
        btnExport = (Button) findViewById(R.id.btnExport);
        (this.dataSource = new PlacesDataSource(this)).open();
        (listLatitudes = (ListView) findViewById(R.id.list_latitudes)).setOnItemClickListener(this);
        coordinates = new ArrayList<>();
        ArrayList list = new ArrayList<>();
        // Sorted ascending by _placeName, so list rows and the export appear in name order.
        Cursor cursor = dataSource.database
                .query("GPS_Coordinates", dataSource.columns, null, null, null, null, "_placeName ASC");
        // Every row is read into a SavedPlace. The cursor is closed before the list is used.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(PlacesDataSource.cursorToPlace(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        coordinates = list;
        PlaceListAdapter adapter = new PlaceListAdapter(this, coordinates);
        listLatitudes.setAdapter(adapter);
        int size = coordinates.size();
        int i = 0;
        // With no saved places, only the empty message shows and export is hidden.
        if (size > 0) {
            txtEmpty.setVisibility(View.GONE);
            btnExport.setVisibility(View.VISIBLE);
        } else {
            txtEmpty.setVisibility(View.VISIBLE);
            btnExport.setVisibility(View.GONE);
        }
        // Columns are separated by fixed runs of 15 spaces, not padded to a width, so columns line
        // up only when values have equal length.
        exportText = exportText + "Name               Latitude               Longitude               Address\n";
        for (; i < coordinates.size(); i++) {
            SavedPlace coordinate = (SavedPlace) coordinates.get(i);
            // Address line breaks become spaces so each place stays on one line of the export.
            exportText = exportText + coordinate.name + "               " + coordinate.latitude + "               "
                    + coordinate.longitude + "               " + coordinate.address.replace("\n", " ") + "\n";
        }
        btnExport.setOnClickListener(new ExportClickListener(6, this));
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("Latitude", String.valueOf(((SavedPlace) coordinates.get(position)).latitude));
        intent.putExtra("Longitude", String.valueOf(((SavedPlace) coordinates.get(position)).longitude));
        // String.valueOf turns a null address into the text "null".
        intent.putExtra("Address", String.valueOf(((SavedPlace) coordinates.get(position)).address));
        // Result code 1; the caller reads the three extras.
        setResult(1, intent);
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
        dataSource.dbHelper.close();
    }

    @Override
    public final void onResume() {
        super.onResume();
        dataSource.open();
    }
}
