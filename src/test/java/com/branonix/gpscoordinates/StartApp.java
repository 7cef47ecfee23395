/*
 * Runs the app's launcher activity once under Robolectric with a location fix and address taken
 * from system properties, then prints the main screen's coordinates and address. It grants
 * location permission first and starts the geocoding server, pointing the app's setting at it. The
 * address and fix are set before the activity is built, so the screen finds them as it starts.
 */
package com.branonix.gpscoordinates;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import geocoding.GeocodingServer;

import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: runs the launcher activity under Robolectric with location permission,
 * GPS on, the fix -Dlat, -Dlng and the address line -Daddress, and prints the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(GpsCoordinatesActivity.REQUIRED_PERMISSIONS);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("prefGeocodeUrl", GeocodingServer.start(Paths.get("stubs/geocoding/places.tsv"))).commit();
        Address address = new Address(Locale.getDefault());
        // The address line is empty when -Daddress is not given.
        address.setAddressLine(0, System.getProperty("address", ""));
        ShadowGeocoding.fromLocation = List.of(address);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // -Dlat and -Dlng are required; without them parseDouble gets null and throws
        // NullPointerException.
        fix.setLatitude(Double.parseDouble(System.getProperty("lat")));
        fix.setLongitude(Double.parseDouble(System.getProperty("lng")));
        // The fix is given to the shadow before any activity exists, so it is already the last
        // known GPS location when the screen asks.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest's launch intent; the cast fails with
        // ClassCastException unless it is GpsCoordinatesActivity.
        GpsCoordinatesActivity screen = (GpsCoordinatesActivity) Robolectric
                .buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup().get();
        // Each coordinate is printed in both its decimal and its DMS text, followed by the address
        // the screen shows.
        System.out.println("Latitude:  " + screen.latitudeDecimalText.getText() + "  " + screen.latitudeDmsText.getText()
                + "\nLongitude: " + screen.longitudeDecimalText.getText() + "  " + screen.longitudeDmsText.getText()
                + "\nAddress:   " + screen.addressText.getText());
    }
}
