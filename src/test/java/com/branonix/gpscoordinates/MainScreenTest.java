/*
 * Robolectric tests drive the main coordinates screen and check what it shows, starts, copies,
 * shares and saves. Each test starts the screen through helpers inherited from Screens, which give
 * it a first fix at 48.8584, 2.2945 with a two-line address. The test then feeds new fixes, dialog
 * presses or activity results and asserts the outcome. A result must be received, or the looper
 * idled, before the refreshed fields are read.
 */
package com.branonix.gpscoordinates;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import app.ads.AdsSettingsManager;
import app.coordinates.SavedPlace;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends Screens {
    /**
     * Collects the five texts in a fixed order so tests compare them as one array: decimal
     * latitude and longitude, DMS latitude and longitude, then address.
     */
    static String[] shown(GpsCoordinatesActivity main) {
        return new String[] {main.latitudeDecimalText.getText().toString(), main.longitudeDecimalText.getText().toString(),
            main.latitudeDmsText.getText().toString(), main.longitudeDmsText.getText().toString(), main.addressText.getText().toString()};
    }

    @Test
    public void startShowsTheLatestFixAndItsAddress() throws Exception {
        // The ads singleton outlives one test, so its flag is cleared first; otherwise the later
        // assertTrue could pass on an earlier test's initialisation.
        AdsSettingsManager.getInstance().initialized = false;
        ActivityController<GpsCoordinatesActivity> screen = Robolectric.buildActivity(GpsCoordinatesActivity.class).setup();
        GpsCoordinatesActivity main = screen.get();
        // The DMS texts come from hundredths of a second. For example, 2.2945 gives 826020, which
        // is 2 degrees with 106020 left, then 17 minutes with 4020 left, then 40.2 seconds.
        assertArrayEquals(new String[] {"48.8584", "2.2945", "48°51'30.24\"N", "2°17'40.2\"E", "Champ de Mars\n75007 Paris"}, shown(main));
        assertNotNull(((AdView) main.findViewById(R.id.adView)).request);
        // An empty task is submitted to the consent requester's executor and awaited, then the
        // main looper is idled, so the consent work queued there can finish before the ads flag is
        // read.
        main.googleMobileAdsConsentManager.requester.executor.submit(() -> { }).get();
        idle();
        assertTrue(AdsSettingsManager.getInstance().initialized);

        fix(-33.8688197, 151.2092955);
        // A southern fix drops the minus sign from the DMS text and uses S. 33.8688197 is 12192775
        // hundredths, which gives 33 degrees, 52 minutes and 7.75 seconds. The decimal text shows
        // the shorter -33.86882.
        assertArrayEquals(new String[] {"-33.86882", "151.2093", "33°52'7.75\"S", "151°12'33.46\"E"}, Arrays.copyOf(shown(main), 4));

        // Away from the screen no fix arrives; back on it they do again.
        screen.pause();
        fix(1, 2);
        assertEquals("-33.86882", main.latitudeDecimalText.getText().toString());
        screen.resume();
        fix(1, 2);
        assertEquals("1", main.latitudeDecimalText.getText().toString());
    }

    @Test
    public void permissionIsAskedUntilGranted() {
        // Permissions are denied before the start, so creation asks for them instead of binding
        // the views, which is why latitudeDecimalText stays null.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(GpsCoordinatesActivity.REQUIRED_PERMISSIONS);
        GpsCoordinatesActivity main = start(GpsCoordinatesActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(1337, asked.requestCode);
        assertArrayEquals(GpsCoordinatesActivity.REQUIRED_PERMISSIONS, asked.requestedPermissions);
        assertNull(main.latitudeDecimalText);

        // -1 and 0 are PackageManager.PERMISSION_DENIED and PERMISSION_GRANTED. A denial shows the
        // toast and reveals the permission button, whose click sends a new request.
        main.onRequestPermissionsResult(1337, asked.requestedPermissions, new int[] {-1, -1});
        assertEquals("Sorry, in order for this App to function, you must enable the Location on your device!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.permissionButton.getVisibility());
        main.permissionButton.performClick();
        assertNotSame(asked, shadowOf(main).getLastRequestedPermission());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GpsCoordinatesActivity.REQUIRED_PERMISSIONS);
        // On grant the screen finishes and starts its own intent again, so a new instance comes up
        // with the permissions in place.
        main.onRequestPermissionsResult(1337, asked.requestedPermissions, new int[] {0, 0});
        assertTrue(main.isFinishing());
        assertSame(main.getIntent(), shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void gpsOffAsksForTheLocationSettings() {
        // With the GPS provider off, the screen shows a dialog that cannot be cancelled and shows
        // no coordinates.
        shadowOf(locations()).setProviderEnabled("gps", false);
        GpsCoordinatesActivity main = start(GpsCoordinatesActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("", main.latitudeDecimalText.getText().toString());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(4, settings.requestCode);

        shadowOf(locations()).setProviderEnabled("gps", true);
        // Returning from the settings screen with GPS on fills the texts from the first fix.
        shadowOf(main).receiveResult(settings.intent, 0, null);
        assertEquals("48.8584", main.latitudeDecimalText.getText().toString());

        start(GpsCoordinatesActivity.class);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareFollowsTheShareOptionAndMessage() {
        GpsCoordinatesActivity main = start(GpsCoordinatesActivity.class);
        // With the default settings, the share text is the custom message with a colon, the
        // address, a Lat/Lng line, and a link carrying lat and lng as query parameters.
        assertEquals("I am at: \nChamp de Mars\n75007 Paris\nLat: 48.8584, Lng: 2.2945\n"
                + "https://location-share.example/my-location.php?lat=48.8584&lng=2.2945", shared(click(main, R.id.btnShare)));

        // The fields are set directly, with no fix, so each share option is built from these
        // values. onActivityResult is the step that rereads the settings, as
        // settingsAreRereadOnReturn shows.
        main.latitude = 1.5;
        main.longitude = 2.5;
        main.currentAddress = "Here";
        assertSharesEachOption(main, () -> main.onActivityResult(0, 0, null),
                "https://location-share.example/my-location.php?lat=1.5&lng=2.5", "Here");
    }

    @Test
    public void copyFollowsTheCopyOption() {
        GpsCoordinatesActivity main = start(GpsCoordinatesActivity.class);
        assertCopiesEachOption(main, () -> main.onActivityResult(0, 0, null),
                "48.8584,2.2945", "Champ de Mars\n75007 Paris", "48.8584,2.2945\nChamp de Mars\n75007 Paris");
    }

    @Test
    public void saveStoresTheNamedPoint() {
        GpsCoordinatesActivity main = start(GpsCoordinatesActivity.class);
        click(main, R.id.btnSave);
        // The save dialog shows the point and address. The stored name loses its apostrophe, and
        // the stored address keeps its newline.
        assertEquals("Lat: 48.8584\nLng: 2.2945 Champ de Mars\n75007 Paris", saveAs("Joe's tower"));
        assertEquals(List.of("Joes tower 48.8584 2.2945 Champ de Mars\n75007 Paris"), saved());

        // An empty name is refused, and so is a name of two apostrophes, which is empty once
        // apostrophes are removed; only the first row exists.
        for (String empty : new String[] {"", "''"}) {
            click(main, R.id.btnSave);
            saveAs(empty);
        }
        assertEquals(1, saved().size());
    }

    @Test
    public void aPlaceLoadedFromEitherScreenIsShownAndStays() {
        GpsCoordinatesActivity main = start(GpsCoordinatesActivity.class);
        click(main, R.id.btnSave);
        saveAs("Tower");
        // The map screen saves into the same table, so its tapped point also appears in the list,
        // before Tower.
        GpsCoordinatesMapActivity map = start(GpsCoordinatesMapActivity.class);
        map.map.onMapClickListener.onMapClick(new LatLng(40.6892, -74.0445));
        click(map, R.id.btnSave);
        saveAs("Liberty");

        Intent request = click(main, R.id.btnLoad);
        assertEquals(1, shadowOf(main).getNextStartedActivityForResult().requestCode);
        LoadGpsCoordinatesActivity list = start(LoadGpsCoordinatesActivity.class, request);
        assertEquals("Liberty", ((SavedPlace) list.coordinates.get(0)).name);
        assertEquals("Tower", ((SavedPlace) list.coordinates.get(1)).name);
        list.listLatitudes.performItemClick(null, 0, 0);
        // The list's result code and intent are handed back to the main screen by hand; settle
        // then lets the refresh finish.
        shadowOf(main).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        settle();
        assertEquals("40.6892", main.latitudeDecimalText.getText().toString());
        assertEquals("-74.0445", main.longitudeDecimalText.getText().toString());

        // A loaded place pins the display, so a new fix is ignored. Reset shows the latest fix, 1,
        // and later fixes such as 3 show again.
        fix(1, 2);
        assertEquals("40.6892", main.latitudeDecimalText.getText().toString());
        click(main, R.id.btnReset);
        assertEquals("1", main.latitudeDecimalText.getText().toString());
        fix(3, 4);
        assertEquals("3", main.latitudeDecimalText.getText().toString());
    }

    @Test
    public void searchShowsTheFoundPoint() {
        GpsCoordinatesActivity main = start(GpsCoordinatesActivity.class);
        // With the address empty and latitude and longitude filled, the point moves straight to
        // those numbers.
        search(main, R.id.btnConverter, "", "12.5", "-3.25");
        assertEquals("12.5 -3.25", main.latitude + " " + main.longitude);

        ShadowGeocoding.fromLocationName = List.of(place(51.5007, -0.1246, "Big Ben"));
        search(main, R.id.btnConverter, "Big Ben", "", "");
        assertEquals("51.5007 -0.1246", main.latitude + " " + main.longitude);
        // The name lookup runs off the main thread.
        assertNotSame(Looper.getMainLooper().getThread(), ShadowGeocoding.lookupThread);

        ShadowGeocoding.fromLocationName = List.of();
        search(main, R.id.btnConverter, "New York", "", "");
        // With the geocoder returning nothing, New York still moves the point to 40.7128, -74.006,
        // while Atlantis leaves it unchanged.
        assertEquals("40.7128", main.latitudeDecimalText.getText().toString());
        assertEquals("-74.006", main.longitudeDecimalText.getText().toString());

        search(main, R.id.btnConverter, "Atlantis", "", "");
        assertEquals("40.7128", main.latitudeDecimalText.getText().toString());

        ShadowGeocoding.failing = true;
        search(main, R.id.btnConverter, "Big Ben", "", "");
        // A throwing geocoder gives the toast and keeps the previous point.
        assertEquals("The exact address cannot be located, please try a place nearby.", ShadowToast.getTextOfLatestToast());
        assertEquals("40.7128", main.latitudeDecimalText.getText().toString());
    }

    @Test
    public void settingsAreRereadOnReturn() {
        GpsCoordinatesActivity main = start(GpsCoordinatesActivity.class);
        Intent request = click(main, R.id.btnSettings);
        assertEquals(GpsCoordinatesSettingsActivity.class.getName(), request.getComponent().getClassName());
        // Settings open with request code 0. On that result the three preferences are read again,
        // and an empty custom message stays empty.
        assertEquals(0, shadowOf(main).getNextStartedActivityForResult().requestCode);
        prefs().edit().putString("prefCopyTextOption", "2").putString("prefShareTextOption", "3").putString("prefCustomMessage", "").commit();
        shadowOf(main).receiveResult(request, 0, null);
        assertEquals("2 3 ", main.copyTextOption + " " + main.shareTextOption + " " + main.customMessage);
    }

    @Test
    public void linksOpenTheirPagesOrSayWhyNot() {
        // With the stored usage count at 4, one start keeps the rating button hidden and the next
        // start shows it.
        prefs().edit().putInt("com.branonix.gpscoordinates.count_usage", 4).commit();
        assertEquals(View.GONE, start(GpsCoordinatesActivity.class).ratingButton.getVisibility());
        GpsCoordinatesActivity main = start(GpsCoordinatesActivity.class);
        assertEquals(View.VISIBLE, main.ratingButton.getVisibility());

        assertEquals(GpsCoordinatesMapActivity.class.getName(), click(main, R.id.btnMap).getComponent().getClassName());
        assertEquals(OtherAppActivity.class.getName(), click(main, R.id.btnOtherApp).getComponent().getClassName());
        assertEquals("market://details?id=com.branonix.gpscoordinates", click(main, R.id.btnRating).getDataString());
        assertEquals("https://location-share.example", click(main, R.id.btnHomePage).getDataString());
        assertEquals("https://location-share.example", click(main, R.id.btnWeb).getDataString());

        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents that
        // nothing resolves. The rating and home page buttons then show the error toast and start
        // nothing, so click returns null.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int button : new int[] {R.id.btnRating, R.id.btnHomePage}) {
            ShadowToast.reset();
            assertNull(click(main, button));
            assertEquals("An error has occurred, sorry for the inconveniences.", ShadowToast.getTextOfLatestToast());
        }
    }
}
