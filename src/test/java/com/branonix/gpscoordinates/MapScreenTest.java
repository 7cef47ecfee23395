/*
 * Robolectric tests drive the map screen: its one marker, camera target and three texts after map
 * ready, fixes, taps, searches and settings changes. Each test starts the screen through the
 * Screens helpers, whose first fix is 48.8584, 2.2945. The results are read back through shown,
 * which also asserts there is exactly one marker, titled New Marker.
 */
package com.branonix.gpscoordinates;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import app.marker.MarkerOptionsData;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest extends Screens {
    // The one marker, the camera and the three texts.
    static String shown(GpsCoordinatesMapActivity screen) {
        GoogleMap map = screen.map;
        assertEquals(1, map.markers.size());
        MarkerOptionsData marker = map.markers.get(0);
        assertEquals("New Marker", marker.title);
        // Marker position and camera target are both in one string, so one equality proves they
        // moved together.
        return marker.position.latitude + "," + marker.position.longitude + " camera " + map.cameraTarget.latitude + ","
                + map.cameraTarget.longitude + " | " + screen.txtLocation.getText() + " | " + screen.txtAddress.getText() + " | "
                + screen.txtDms.getText();
    }

    @Test
    public void mapReadyShowsTheFix() {
        // The map type is stored before setup so that it is read when the map becomes ready.
        prefs().edit().putString("prefMapTypes", "3").commit();
        ActivityController<GpsCoordinatesMapActivity> controller = Robolectric.buildActivity(GpsCoordinatesMapActivity.class).setup();
        GpsCoordinatesMapActivity screen = controller.get();
        // Unlike the main screen, this screen joins the address lines with a comma and a space,
        // and separates the two DMS halves with a tab.
        assertEquals("48.8584,2.2945 camera 48.8584,2.2945 | Latitude:48.8584 Longitude:2.2945 | Champ de Mars, 75007 Paris | "
                + "48°51'30.24\"N\t2°17'40.2\"E", shown(screen));
        assertEquals(17f, screen.map.zoom, 0);
        // Only the bottom padding is set, at 90.
        assertArrayEquals(new int[] {0, 0, 0, 90}, screen.map.padding);
        assertTrue(screen.map.myLocationEnabled);
        assertEquals(3, screen.map.mapType);

        fix(1.5, 2.5);
        assertTrue(shown(screen).startsWith("1.5,2.5 camera 1.5,2.5 | Latitude:1.5 Longitude:2.5"));

        // Away from the screen no fix arrives; back on it they do again.
        controller.pause();
        fix(3, 4);
        assertTrue(shown(screen).startsWith("1.5,2.5"));
        controller.resume();
        fix(3, 4);
        assertTrue(shown(screen).startsWith("3.0,4.0"));
    }

    @Test
    public void mapTypeFollowsTheSetting() {
        GpsCoordinatesMapActivity screen = start(GpsCoordinatesMapActivity.class);
        String[] values = {"1", "2", "3", "4", "9"};
        // An unknown value such as 9 falls back to type 1. onActivityResult is what rereads the
        // preference each round.
        int[] types = {1, 2, 3, 4, 1};
        for (int i = 0; i < values.length; i++) {
            prefs().edit().putString("prefMapTypes", values[i]).commit();
            screen.onActivityResult(0, 0, null);
            assertEquals(types[i], screen.map.mapType);
        }
    }

    @Test
    public void gpsOffAsksForTheLocationSettings() {
        shadowOf(locations()).setProviderEnabled("gps", false);
        GpsCoordinatesMapActivity screen = start(GpsCoordinatesMapActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // No marker is placed until GPS is on.
        assertTrue(screen.map.markers.isEmpty());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(4, settings.requestCode);

        shadowOf(locations()).setProviderEnabled("gps", true);
        shadowOf(screen).receiveResult(settings.intent, 0, null);
        assertTrue(shown(screen).startsWith("48.8584,2.2945"));

        // GPS is turned off again so that the second start shows the dialog for the negative
        // button.
        shadowOf(locations()).setProviderEnabled("gps", false);
        start(GpsCoordinatesMapActivity.class);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tappingTheMapMovesTheMarker() {
        GpsCoordinatesMapActivity screen = start(GpsCoordinatesMapActivity.class);
        screen.map.onMapClickListener.onMapClick(new LatLng(12.5, 3.25));
        // A tap moves the marker and camera and rewrites the location and DMS texts. 12.5 is
        // 4500000 hundredths, which gives 12 degrees, 30 minutes and 0.0 seconds.
        assertEquals("12.5,3.25 camera 12.5,3.25 | Latitude:12.5 Longitude:3.25 | Champ de Mars, 75007 Paris | "
                + "12°30'0.0\"N\t3°15'0.0\"E", shown(screen));
    }

    @Test
    public void buttonsShareCopySaveAndOpenTheOtherScreens() {
        GpsCoordinatesMapActivity screen = start(GpsCoordinatesMapActivity.class);
        screen.map.onMapClickListener.onMapClick(new LatLng(12.5, 3.25));
        Intent search = click(screen, R.id.btnSearch);
        assertEquals(CoordinateConverterActivity.class.getName(), search.getComponent().getClassName());
        // The extras carry the converter screen's title and button labels, which OtherScreensTest
        // shows that screen applies.
        assertEquals("Search Search Via Address Search Via Lat Long", search.getStringExtra("com.branonix.gpscoordinates.Title") + " "
                + search.getStringExtra("com.branonix.gpscoordinates.Address") + " " + search.getStringExtra("com.branonix.gpscoordinates.LatLong"));
        // Search and load both use request code 1; settings uses 0.
        assertEquals(1, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        assertEquals(GpsCoordinatesSettingsActivity.class.getName(), click(screen, R.id.btnSettings).getComponent().getClassName());
        assertEquals(0, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        assertEquals(LoadGpsCoordinatesActivity.class.getName(), click(screen, R.id.btnLoad).getComponent().getClassName());
        assertEquals(1, shadowOf(screen).getNextStartedActivityForResult().requestCode);

        assertCopiesEachOption(screen, () -> screen.onActivityResult(0, 0, null),
                "12.5,3.25", "Champ de Mars, 75007 Paris", "12.5,3.25\nChamp de Mars, 75007 Paris");

        click(screen, R.id.btnSave);
        assertEquals("Lat: 12.5\nLng: 3.25 Champ de Mars, 75007 Paris", saveAs("Joe's corner"));
        assertEquals(List.of("Joes corner 12.5 3.25 Champ de Mars, 75007 Paris"), saved());

        // Reset turns following back on and returns the marker to the latest fix.
        screen.followLocation = false;
        click(screen, R.id.btnReset);
        assertTrue(screen.followLocation);
        assertTrue(shown(screen).startsWith("48.8584,2.2945"));
    }

    @Test
    public void shareFollowsTheShareOptionAndMessage() {
        GpsCoordinatesMapActivity screen = start(GpsCoordinatesMapActivity.class);
        screen.map.onMapClickListener.onMapClick(new LatLng(1.5, 2.5));
        // The map screen's link points to a different site from the main screen's link.
        assertSharesEachOption(screen, () -> screen.onActivityResult(0, 0, null),
                "https://www.app-site.example/my-location.php?lat=1.5&lng=2.5", "Champ de Mars, 75007 Paris");
    }

    @Test
    public void searchMovesTheMarkerAndTheCamera() {
        GpsCoordinatesMapActivity screen = start(GpsCoordinatesMapActivity.class);
        search(screen, R.id.btnSearch, "", "12.5", "3.25");
        assertTrue(shown(screen).startsWith("12.5,3.25 camera 12.5,3.25"));
        // After a search, a new fix leaves the searched point in place.
        fix(1, 2);
        assertTrue(shown(screen).startsWith("12.5,3.25"));

        ShadowGeocoding.fromLocationName = List.of(place(51.5007, -0.1246, "Big Ben"));
        search(screen, R.id.btnSearch, "Big Ben", "", "");
        assertTrue(shown(screen).startsWith("51.5007,-0.1246 camera 51.5007,-0.1246"));
        assertNotSame(Looper.getMainLooper().getThread(), ShadowGeocoding.lookupThread);

        ShadowGeocoding.fromLocationName = List.of();
        search(screen, R.id.btnSearch, "New York", "", "");
        // An empty geocoder result still places New York at 40.7128, -74.006, and leaves the point
        // unchanged for Atlantis.
        assertTrue(shown(screen).startsWith("40.7128,-74.006 camera 40.7128,-74.006"));
        search(screen, R.id.btnSearch, "Atlantis", "", "");
        assertTrue(shown(screen).startsWith("40.7128,-74.006 camera 40.7128,-74.006"));

        ShadowGeocoding.failing = true;
        search(screen, R.id.btnSearch, "Big Ben", "", "");
        // A throwing geocoder shows the toast and keeps the last point.
        assertEquals("The exact address cannot be located, please try a place nearby.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(screen).startsWith("40.7128,-74.006"));
    }
}
