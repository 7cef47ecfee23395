/*
 * Shared setup and helpers for the screen tests that extend this class. Before each test, host
 * grants location permission and starts the geocoding server once per class loader, pointing the
 * prefGeocodeUrl setting at it. It also makes AsyncTask work run inline, resets the static
 * geocoder answers and delivers a GPS fix. The other helpers drive a screen as the host would:
 * click, idle the main looper, read what was shared, copied or saved, and pass results between
 * activities. Tests call settle after anything that runs in the background, and idle after
 * anything that only posts to the main thread.
 */
package com.branonix.gpscoordinates;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import app.coordinates.PlacesDataSource;

import geocoding.GeocodingServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The host as the screens meet it: location permission, GPS on with a fix, the reverse geocoder's
 * address, and the geocoding stand-in behind the app's setting.
 */
abstract class Screens {
    /**
     * The field is static, so the server started by the first test is reused by the later ones.
     */
    static String geocodingUrl;

    @Before
    public void host() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GpsCoordinatesActivity.REQUIRED_PERMISSIONS);
        if (geocodingUrl == null) {
            geocodingUrl = GeocodingServer.start(Paths.get("stubs/geocoding/places.tsv"));
        }
        // commit writes synchronously, so the setting is already stored when an activity reads it.
        prefs().edit().putString("prefGeocodeUrl", geocodingUrl).commit();
        // From here on, AsyncTask.execute runs its work directly on the calling thread instead of
        // a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // ShadowGeocoding's answers are static, so each test starts from these defaults whatever
        // an earlier test set.
        ShadowGeocoding.fromLocation = List.of(place(0, 0, "Champ de Mars", "75007 Paris"));
        ShadowGeocoding.fromLocationName = List.of();
        ShadowGeocoding.failing = false;
        fix(48.8584, 2.2945);
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static Address place(double latitude, double longitude, String... lines) {
        // The address always has Locale.US, its lines in the given order, and the country France.
        Address address = new Address(Locale.US);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        for (int i = 0; i < lines.length; i++) {
            address.setAddressLine(i, lines[i]);
        }
        address.setCountryName("France");
        return address;
    }

    static LocationManager locations() {
        return RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
    }

    static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Updates are asked for at most every 20 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // The fix is stamped after the clock moves, so its age is zero when it is delivered.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations()).simulateLocation(location);
        // This runs whatever the location listeners posted to the main thread.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Waits for the app's background work, then runs what it hands back to the UI thread.
    static void settle() {
        Semaphore done = new Semaphore(0);
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so this release runs only
        // after all work queued before it. Acquiring therefore blocks until that work is done.
        AsyncTask.SERIAL_EXECUTOR.execute(done::release);
        done.acquireUninterruptibly();
        // Results the background work posted back to the main thread run here.
        idle();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // The result is null when the click started no activity.
        return next(activity);
    }

    // The text a "Share via" chooser hands on as plain text.
    static String shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser must wrap an ACTION_SEND of text/plain; only its EXTRA_TEXT is returned.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Shares with each share option 1 to 7, without and with a custom message, the settings reread
     * as on return from the settings screen; the point is 1.5, 2.5 at "here".
     */
    static void assertSharesEachOption(Activity screen, Runnable reread, String link, String here) {
        String at = "Lat: 1.5, Lng: 2.5";
        // Indexed by option minus 1: 1 link, 2 coordinates, 3 address, 4 address and link, 5
        // address and coordinates, 6 coordinates and link, 7 all three, joined by newlines.
        String[] texts = {link, at, here, here + "\n" + link, here + "\n" + at, at + "\n" + link, here + "\n" + at + "\n" + link};
        for (String message : new String[] {"", "Meet here"}) {
            for (int option = 1; option <= 7; option++) {
                prefs().edit().putString("prefShareTextOption", String.valueOf(option)).putString("prefCustomMessage", message).commit();
                reread.run();
                Intent chooser = click(screen, R.id.btnShare);
                // A custom message is put in front with ": \n". For example, option 2 with "Meet
                // here" gives "Meet here: \nLat: 1.5, Lng: 2.5".
                assertEquals((message.isEmpty() ? "" : "Meet here: \n") + texts[option - 1], shared(chooser));
                Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(message.isEmpty() ? "I am at" : message, send.getStringExtra(Intent.EXTRA_SUBJECT));
            }
        }
    }

    // Copies with each copy option 1 to 3, the settings reread as on return from the settings screen.
    static void assertCopiesEachOption(Activity screen, Runnable reread, String... copied) {
        for (int option = 1; option <= 3; option++) {
            prefs().edit().putString("prefCopyTextOption", String.valueOf(option)).commit();
            reread.run();
            click(screen, R.id.btnCopy);
            // copied[option - 1] is the expected text for options 1 to 3; the toast must repeat
            // it.
            assertEquals(copied[option - 1], clipboard());
            assertEquals(copied[option - 1] + " is copied to clipboard, you can paste anywhere you want",
                    ShadowToast.getTextOfLatestToast());
        }
    }

    static String clipboard() {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    // Types a name into the latest "Save place as" dialog, presses OK and returns what it showed.
    static String saveAs(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Save place as", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        // The coordinates and address the dialog showed are joined with a space before the name is
        // typed and OK closes the dialog.
        String shown = ((TextView) dialog.findViewById(R.id.textCoordinates)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.textAddress)).getText();
        ((TextView) dialog.findViewById(R.id.userInput)).setText(name);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        return shown;
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    // The saved places as "name lat lng address", in table order.
    static List<String> saved() {
        PlacesDataSource source = new PlacesDataSource(RuntimeEnvironment.getApplication());
        source.open();
        List<String> rows = new ArrayList<>();
        // Ordering by _id gives insertion order; columns 1 to 4 are name, latitude, longitude and
        // address.
        try (Cursor cursor = source.database.query("GPS_Coordinates", source.columns, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(1) + " " + cursor.getDouble(2) + " " + cursor.getDouble(3) + " " + cursor.getString(4));
            }
        }
        source.dbHelper.close();
        return rows;
    }

    /**
     * Opens the search screen from the caller's button, fills it, presses one of its buttons and
     * hands its result back to the caller as the host does.
     */
    static void search(Activity caller, int button, String address, String latitude, String longitude) {
        // The intent the caller started is used twice: to start the search screen and to route its
        // result back to the caller.
        Intent request = click(caller, button);
        CoordinateConverterActivity search = start(CoordinateConverterActivity.class, request);
        search.addressInput.setText(address);
        search.latitudeInput.setText(latitude);
        search.longitudeInput.setText(longitude);
        // An empty address means a search by latitude and longitude; otherwise the address button
        // is pressed.
        View pressed = address.isEmpty() ? search.searchByLatLongButton : search.searchByAddressButton;
        pressed.performClick();
        // The search screen's result code and data are handed to the caller's activity-result
        // handling, as the host would do on finish.
        shadowOf(caller).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        settle();
    }
}
