/*
 * Shows a Google map with one marker at the current position and fills three text views with the
 * decimal coordinates, the looked-up address and a degrees-minutes-seconds form. onCreate loads
 * preferences, bumps a stored usage counter and asks for the map; onMapReady stores it and calls
 * enableMyLocation, which checks permission, registers map taps, seeds the marker from a
 * last-known fix and requests updates every 20 seconds. Device fixes reach updateLocation through
 * onLocationChanged only while followLocation is true, whereas taps and places returned by other
 * screens go through placeMarkerAt and always move the marker. Picking a place turns following
 * off, and onPause/onResume drop and re-request updates and close and reopen the places database.
 */
package com.branonix.gpscoordinates;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import app.coordinates.GeocodeTask;
import app.coordinates.LocationSettingsListener;
import app.coordinates.MapButtonClickListener;
import app.coordinates.PlacesDataSource;
import app.maps.MapsSetup;
import app.marker.MarkerOptionsData;
import app.util.CoordinateFormatter;

import java.io.IOException;
import java.util.List;

public class GpsCoordinatesMapActivity extends FragmentActivity implements LocationListener, OnMapReadyCallback {
    /**
     * Always 0; the same value selects the preference reload branch in onActivityResult.
     */
    public static final int REQUEST_CODE;
    public ImageButton btnReset;
    /**
     * Last position shown, written only by updateLocation.
     */
    public double latitude;
    public double longitude;
    /**
     * Looked-up address with its line breaks turned into ", ".
     */
    public String address;
    public String country;
    public TextView txtAddress;
    public TextView txtLocation;
    public TextView txtDms;
    public SharedPreferences preferences;
    public String shareTextOption;
    public String customMessage;
    public String copyTextOption;
    public LocationManager locationManager;
    /**
     * Null until enableMyLocation finds GPS enabled; onPause and onResume test it before touching
     * locationManager.
     */
    public String provider;
    // While true, location updates move the marker and the camera
    public boolean followLocation;
    public PlacesDataSource dataSource;
    /**
     * Stored launch count, incremented once per onCreate; loadPreferences rereads it without
     * adding one.
     */
    public int usageCount;
    /**
     * Null until onMapReady, so every map call outside enableMyLocation is guarded.
     */
    public GoogleMap map;
    public ImageButton btnShare;
    public ImageButton btnSettings;
    public ImageButton btnCopy;
    public ImageButton btnSave;
    public ImageButton btnLoad;

    static {
        REQUEST_CODE = 0;
    }

    /**
     * Wraps the point in a Location so taps and chosen places reuse updateLocation, skipping the
     * followLocation test that onLocationChanged applies.
     */
    public final void placeMarkerAt(LatLng latLng) {
        Location location = new Location("Marker");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        updateLocation(location);
    }

    // Returns the most accurate last known location over all enabled providers
    public final Location getBestLastKnownLocation() {
        Location bestLocation = null;
        for (String providerName : locationManager.getProviders(true)) {
            Location lastKnownLocation = locationManager.getLastKnownLocation(providerName);
            // A lower getAccuracy value wins, and the strict comparison keeps the earlier provider
            // on a tie; with accuracies 30 and 12 the 12 fix is kept, and if every provider gives
            // null the result is null.
            if (lastKnownLocation == null
                    || bestLocation != null && !(lastKnownLocation.getAccuracy() < bestLocation.getAccuracy())) {
                continue;
            }
            bestLocation = lastKnownLocation;
        }
        return bestLocation;
    }

    public final void updateLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        MarkerOptionsData markerOptions = new MarkerOptionsData();
        markerOptions.position = new LatLng(latitude, longitude);
        markerOptions.title = "New Marker";
        if (map != null) {
            // Clearing first leaves exactly one marker on the map.
            map.clear();
            map.addMarker(markerOptions);
        }
        LatLng latLng = new LatLng(latitude, longitude);
        // The camera is recentred only while following, but the zoom to 17 below runs on every
        // call.
        if (followLocation) {
            if (map != null) {
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        }
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.zoomTo(17.0F));
        }
        // FORMAT_DEGREES gives plain decimal degrees, not degrees-minutes-seconds.
        String latitudeText = Location.convert(latitude, Location.FORMAT_DEGREES);
        String longitudeText = Location.convert(longitude, Location.FORMAT_DEGREES);
        txtLocation.setText("Latitude:" + latitudeText + " Longitude:" + longitudeText);
        // Element 0 holds the address text and element 1 the country name.
        String[] addressAndCountry = CoordinateFormatter.lookupAddress(this, latitude, longitude);
        address = addressAndCountry[0].replace("\n", ", ");
        String countryName = addressAndCountry[1];
        country = countryName;
        if (countryName != null && !countryName.equalsIgnoreCase("India") && !country.equalsIgnoreCase("Philippines")
                && !country.equalsIgnoreCase("Indonesia") && !country.equalsIgnoreCase("Malaysia")
                && !country.equalsIgnoreCase("Pakistan") && !country.equalsIgnoreCase("Kenya")
                && !country.equalsIgnoreCase("Thailand")
                && !country.equalsIgnoreCase("Bangladesh") && !country.equalsIgnoreCase("Brazil")) {
            country.equalsIgnoreCase("Russia");
        }
        txtAddress.setText(address);
        // The DMS text comes with "|" separators, shown here as tabs.
        txtDms.setText(CoordinateFormatter.toDms(latitude, longitude).toString().replace("|", "\t"));
    }

    public final void loadPreferences() {
        String mapType = preferences.getString("prefMapTypes", "1");
        copyTextOption = preferences.getString("prefCopyTextOption", "1");
        shareTextOption = preferences.getString("prefShareTextOption", "7");
        customMessage = preferences.getString("prefCustomMessage", "I am at");
        usageCount = preferences.getInt("com.branonix.gpscoordinates.count_usage", 0);
        // With no map yet, only the fields are refreshed; enableMyLocation calls this again once
        // the map exists.
        if (map != null) {
            if (!mapType.equals("1")) {
                if (mapType.equals("2")) {
                    map.setMapType(2);
                    return;
                }
                if (mapType.equals("3")) {
                    map.setMapType(3);
                    return;
                }
                if (mapType.equals("4")) {
                    map.setMapType(4);
                    return;
                }
            }
            // Reached for "1" and for any value other than "2", "3" or "4", so an unknown setting
            // falls back to type 1.
            map.setMapType(1);
        }
    }

    public final void enableMyLocation() {
        // Either fine or coarse permission is enough. With neither, it returns
        // silently: no tap listener, no updates. The map must already be set.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(true);
        // Reserves 90 pixels at the bottom of the map.
        map.setPadding(0, 0, 0, 90);
        // A tap moves the marker even while following, but the next device fix moves it back if
        // following is still on.
        map.setOnMapClickListener(this::placeMarkerAt);
        // The service is fetched here each time; without GPS nothing is requested and provider
        // stays null.
        if ((locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Criteria criteria = new Criteria();
            // Empty criteria, limited to enabled providers; its own last fix is preferred, and
            // only when that is null are all enabled providers compared.
            provider = locationManager.getBestProvider(criteria, true);
            Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
            if (lastKnownLocation == null) {
                lastKnownLocation = getBestLastKnownLocation();
            }
            if (lastKnownLocation != null) {
                // Routed through onLocationChanged so the followLocation rule applies to the seed
                // fix too.
                onLocationChanged(lastKnownLocation);
            }
            // Minimum time 20000 ms and minimum distance 0, so updates are limited by time only.
            locationManager.requestLocationUpdates(provider, 20000L, 0.0F, this);
            // Applies the saved map type now that map is set.
            loadPreferences();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so the user must pick a button; both buttons use
            // LocationSettingsListener, told apart by the second argument.
            builder.setMessage("GPS is disabled in your device. Would you like to enable it?").setCancelable(false)
                    .setPositiveButton("Goto Settings Page To Enable GPS", new LocationSettingsListener(this, 1));
            builder.setNegativeButton("Cancel", new LocationSettingsListener(this, 0));
            builder.create().show();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        enableMyLocation();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gps_coordinates_map);
        (dataSource = new PlacesDataSource(this)).open();
        txtLocation = (TextView) findViewById(R.id.new_location);
        txtAddress = (TextView) findViewById(R.id.new_Address);
        txtDms = (TextView) findViewById(R.id.latlong_dms);
        btnShare = (ImageButton) findViewById(R.id.btnShare);
        btnCopy = (ImageButton) findViewById(R.id.btnCopy);
        btnSave = (ImageButton) findViewById(R.id.btnSave);
        ImageButton btnSearch = (ImageButton) findViewById(R.id.btnSearch);
        btnLoad = (ImageButton) findViewById(R.id.btnLoad);
        btnReset = (ImageButton) findViewById(R.id.btnReset);
        btnSettings = (ImageButton) findViewById(R.id.btnSettings);
        ImageButton btnDirection = (ImageButton) findViewById(R.id.btnDirection);
        // Following starts on, so the first fixes move the marker and camera.
        followLocation = true;
        MapsSetup.initialize(this);
        copyTextOption = (preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext()))
                .getString("prefCopyTextOption", "1");
        shareTextOption = preferences.getString("prefShareTextOption", "7");
        preferences.getString("prefCoordinates", "1");
        preferences.getString("prefShowHideAddress", "3");
        customMessage = preferences.getString("prefCustomMessage", "I am at");
        // Read, add one, and commit synchronously, so each creation of the screen counts once even
        // if the process ends soon after.
        usageCount = preferences.getInt("com.branonix.gpscoordinates.count_usage", 0) + 1;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("com.branonix.gpscoordinates.count_usage", usageCount);
        editor.commit();
        country = "";
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later through onMapReady; until then map stays null.
        mapFragment.getMapAsync(this);
        ((ImageButton) findViewById(R.id.btnSearch)).setOnClickListener(new MapButtonClickListener(this, 0));
        btnReset.setOnClickListener(new MapButtonClickListener(this, 1));
        btnSettings.setOnClickListener(new MapButtonClickListener(this, 2));
        btnLoad.setOnClickListener(new MapButtonClickListener(this, 3));
        btnSave.setOnClickListener(new MapButtonClickListener(this, 4));
        btnShare.setOnClickListener(new MapButtonClickListener(this, 5));
        btnCopy.setOnClickListener(new MapButtonClickListener(this, 6));
    }

    /**
     * Location updates, once requested, stop while the screen is away and resume with it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Closed on each pause and reopened by dataSource.open() in onResume.
        dataSource.dbHelper.close();
        if (provider != null) {
            // No guard is needed on locationManager itself, since provider is set only after it
            // is.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 0 reloads preferences, code 4 retries location setup, and code 1 with data places a
        // chosen spot.
        if (requestCode == 0) {
            loadPreferences();
        } else if (requestCode == 4) {
            enableMyLocation();
        } else if (requestCode == 1 && intent != null) {
            // The same extra keys that LoadGpsCoordinatesActivity.onItemClick puts, all as
            // strings.
            String addressExtra = intent.getStringExtra("Address");
            String latitudeExtra = intent.getStringExtra("Latitude");
            String longitudeExtra = intent.getStringExtra("Longitude");
            // Coordinates are used only when both strings are non-empty; if an address is also
            // present, the geocoded result below can replace this marker.
            if (!latitudeExtra.isEmpty() && !longitudeExtra.isEmpty()) {
                LatLng latLng = new LatLng(Double.parseDouble(latitudeExtra), Double.parseDouble(longitudeExtra));
                placeMarkerAt(latLng);
                if (map != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                }
                // Set after placing so later device fixes leave the chosen spot in place.
                followLocation = false;
            }
            if (!addressExtra.isEmpty()) {
                // The lookup may wait on the network, so it runs off the UI thread and its result
                // is applied back on it.
                AsyncTask.execute(() -> {
                    Geocoder geocoder = new Geocoder(this);
                    try {
                        // Up to 5 matches; only the first is used. A null result leaves following on.
                        // An empty list falls back to GeocodeTask with all whitespace removed,
                        // and an IOException only shows a long toast.
                        List<Address> fromLocationName = geocoder.getFromLocationName(addressExtra, 5);
                        runOnUiThread(() -> {
                            if (fromLocationName != null) {
                                followLocation = false;
                                if (fromLocationName.size() > 0) {
                                    Address foundAddress = fromLocationName.get(0);
                                    LatLng latLng = new LatLng(foundAddress.getLatitude(), foundAddress.getLongitude());
                                    placeMarkerAt(latLng);
                                    if (map != null) {
                                        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                    }
                                } else {
                                    // Retries with all whitespace removed, so "12 Main St" is sent
                                    // as "12MainSt".
                                    new GeocodeTask(this, addressExtra.replaceAll("\\s+", ""), 1).execute();
                                }
                            }
                        });
                    } catch (IOException e) {
                        runOnUiThread(() -> Toast.makeText(getApplicationContext(),
                                "The exact address cannot be located, please try a place nearby.", Toast.LENGTH_LONG).show());
                    }
                });
            }
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        // While not following, fixes still arrive but change nothing on screen.
        if (followLocation) {
            updateLocation(location);
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {}

    @Override
    public final void onProviderEnabled(String provider) {}

    @Override
    public final void onResume() {
        super.onResume();
        dataSource.open();
        // Resumes the updates removed in onPause, with the same 20-second interval.
        if (provider != null) {
            locationManager.requestLocationUpdates(provider, 20000L, 0.0F, this);
        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {}
}
