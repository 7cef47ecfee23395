/*
 * Shows a converter window with an address field, latitude and longitude fields, and two search
 * buttons. Both buttons share ConverterClickListener, told apart by mode 0 for the address button
 * and mode 1 for the lat/long button. When the launching intent carries a non-empty title extra,
 * that title becomes the window title. In that case the address and lat/long extras also replace
 * the two button labels.
 */
package com.branonix.gpscoordinates;

import app.coordinates.ConverterClickListener;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

public class CoordinateConverterActivity extends Activity {

    public AutoCompleteTextView addressInput;
    public EditText latitudeInput;
    public EditText longitudeInput;
    public Button searchByAddressButton;
    public Button searchByLatLongButton;
    public String address;
    public String latLong;
    public String title;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coordinate_converter);
        // Full width, with height fitted to the content.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        addressInput = (AutoCompleteTextView) findViewById(R.id.address);
        searchByAddressButton = (Button) findViewById(R.id.btnSearchByAddress);
        searchByLatLongButton = (Button) findViewById(R.id.btnSearchByLatLong);
        latitudeInput = (EditText) findViewById(R.id.latitude);
        longitudeInput = (EditText) findViewById(R.id.longitude);

        // Each extra may be absent, giving null; only the title is checked before the others are
        // used.
        title = getIntent().getStringExtra("com.branonix.gpscoordinates.Title");
        address = getIntent().getStringExtra("com.branonix.gpscoordinates.Address");
        latLong = getIntent().getStringExtra("com.branonix.gpscoordinates.LatLong");
        // A null or empty title leaves the layout's own button labels and window title unchanged.
        if (title != null && !title.isEmpty()){
        	searchByAddressButton.setText(address);
        	searchByLatLongButton.setText(latLong);
        	Log.d("test", address);
        	Log.d("test" , latLong);
        	setTitle(title);
        }

        // The int selects which search a click runs, so both buttons can share one listener class
        // bound to this activity.
        searchByAddressButton.setOnClickListener(new ConverterClickListener(this,0));
        searchByLatLongButton.setOnClickListener(new ConverterClickListener(this,1));
        
    }
}
