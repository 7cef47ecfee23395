/*
 * Robolectric tests cover the converter, saved-places, settings and other-app screens, each
 * started directly with or without an intent. Saved places are written straight into
 * GPS_Coordinates through PlacesDataSource. They are then checked both in the table and through
 * the list adapter. Results, shares and opened pages are read back through the Robolectric
 * shadows.
 */
package com.branonix.gpscoordinates;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.coordinates.GpsDatabaseHelper;
import app.coordinates.PlacesDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest extends Screens {
    /**
     * BERLIN is one rendered row as row builds it: the name, then latitude and longitude joined by
     * a comma and a space, then the address.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=", BERLIN = "Berlin|52.52, 13.405|Mitte",
            OTHER = STORE + "com.investmentcalculator.financialcalculator", APP = STORE + "com.branonix.gpscoordinates";
    final Context ctx = RuntimeEnvironment.getApplication();

    static void assertView(Intent i, String url) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(url, i.getDataString());
    }

    /**
     * The screens finish with result code 1 and return the three values as string extras; an
     * unused value comes back as an empty string.
     */
    static void assertResult(Activity a, String lat, String lng, String addr) {
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals(lat, r.getStringExtra("Latitude"));
        assertEquals(lng, r.getStringExtra("Longitude"));
        assertEquals(addr, r.getStringExtra("Address"));
    }

    /**
     * Checks the table count and the adapter count together, so a delete must update both.
     */
    void assertRows(ListView lv, int n) {
        GpsDatabaseHelper h = new GpsDatabaseHelper(ctx);
        assertEquals(n, DatabaseUtils.queryNumEntries(h.getReadableDatabase(), "GPS_Coordinates"));
        h.close();
        assertEquals(n, lv.getAdapter().getCount());
    }

    static String t(TextView v) {
        return v.getText().toString();
    }

    static String row(ListView lv, int i) {
        // getView with no recycled view builds the row afresh from the adapter's current data.
        View r = lv.getAdapter().getView(i, null, lv);
        return t(r.findViewById(R.id.txtPlaceName)) + "|" + t(r.findViewById(R.id.txtLatitudeLongitude)) + "|" + t(r.findViewById(R.id.txtAddress));
    }

    LoadGpsCoordinatesActivity places() {
        PlacesDataSource ds = new PlacesDataSource(ctx);
        ds.open();
        ds.savePlace("Paris", 48.8584, 2.2945, "Champ de Mars\nParis");
        ds.savePlace("Berlin", 52.52, 13.405, "Mitte");
        // The helper is closed before the list screen starts, so the test holds no connection
        // while the screen reads.
        ds.dbHelper.close();
        return start(LoadGpsCoordinatesActivity.class, null);
    }

    @Test
    public void searchWithCallerLabelsReturnsTypedAddress() {
        Intent i = new Intent().putExtra("com.branonix.gpscoordinates.Title", "Search")
                .putExtra("com.branonix.gpscoordinates.Address", "Search Via Address")
                .putExtra("com.branonix.gpscoordinates.LatLong", "Search Via Lat Long");
        CoordinateConverterActivity a = start(CoordinateConverterActivity.class, i);
        assertEquals("Search", a.getTitle().toString());
        assertEquals("Search Via Address", t(a.searchByAddressButton));
        assertEquals("Search Via Lat Long", t(a.searchByLatLongButton));
        a.addressInput.setText("Louvre");
        a.latitudeInput.setText("1");
        a.searchByAddressButton.performClick();
        // The address button returns only the address; latitude and longitude come back empty even
        // though a latitude was typed.
        assertResult(a, "", "", "Louvre");
    }

    @Test
    public void searchWithoutTitleKeepsLabelsAndReturnsLatLong() {
        // With no intent, the default button labels stay.
        CoordinateConverterActivity a = start(CoordinateConverterActivity.class, null);
        assertEquals("Search by address", t(a.searchByAddressButton));
        assertEquals("Search by latitude and longitude", t(a.searchByLatLongButton));
        a.addressInput.setText("Louvre");
        a.latitudeInput.setText("48.8584");
        a.longitudeInput.setText("-2.2945");
        // The latitude and longitude button returns only those two values, with an empty address
        // even though one was typed.
        a.searchByLatLongButton.performClick();
        assertResult(a, "48.8584", "-2.2945", "");
    }

    @Test
    public void savedPlacesListSortedAndTapReturnsRow() {
        LoadGpsCoordinatesActivity a = places();
        ListView lv = a.listLatitudes;
        assertEquals(View.GONE, a.txtEmpty.getVisibility());
        assertEquals(View.VISIBLE, a.btnExport.getVisibility());
        assertRows(lv, 2);
        // Berlin comes before Paris in the list.
        assertEquals(BERLIN, row(lv, 0));
        assertEquals("Paris|48.8584, 2.2945|Champ de Mars\nParis", row(lv, 1));
        lv.performItemClick(null, 1, 0);
        assertResult(a, "48.8584", "2.2945", "Champ de Mars\nParis");
    }

    @Test
    public void emptySavedPlacesShowsHintAndHidesExport() {
        LoadGpsCoordinatesActivity a = start(LoadGpsCoordinatesActivity.class, null);
        assertEquals(View.VISIBLE, a.txtEmpty.getVisibility());
        assertEquals(View.GONE, a.btnExport.getVisibility());
        assertRows(a.listLatitudes, 0);
    }

    static void delete(ListView lv, int button) {
        // Row 1 is Paris, so its delete button asks about Paris.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.btnDelete).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete Paris", shadowOf(d).getMessage().toString());
        press(d, button);
    }

    @Test
    public void deleteAsksThenNoKeepsAndYesRemoves() {
        LoadGpsCoordinatesActivity a = places();
        ListView lv = a.listLatitudes;
        // No keeps both rows; Yes removes Paris from the table and from the list.
        delete(lv, AlertDialog.BUTTON_NEGATIVE);
        assertRows(lv, 2);
        delete(lv, AlertDialog.BUTTON_POSITIVE);
        assertRows(lv, 1);
        assertEquals(BERLIN, row(lv, 0));
        lv.performItemClick(null, 0, 0);
        assertResult(a, "52.52", "13.405", "Mitte");
    }

    @Test
    public void exportSharesTableOfAllPlaces() {
        LoadGpsCoordinatesActivity a = places();
        String sp = "               ";
        // The export is a table with fifteen spaces between columns and one line per place in list
        // order. Each newline inside an address becomes a space.
        assertEquals("Name" + sp + "Latitude" + sp + "Longitude" + sp + "Address\n"
                + "Berlin" + sp + "52.52" + sp + "13.405" + sp + "Mitte\n"
                + "Paris" + sp + "48.8584" + sp + "2.2945" + sp + "Champ de Mars Paris\n", a.exportText);
        a.btnExport.performClick();
        assertEquals(a.exportText, shared(next(a)));
    }

    @Test
    public void settingsStoreOptionsUnderReadKeys() {
        GpsCoordinatesSettingsActivity a = start(GpsCoordinatesSettingsActivity.class, null);
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(ctx);
        // These are the default values stored under the keys the other screens read, checked as
        // key and value pairs.
        String[] kv = {"prefCopyTextOption", "1", "prefShareTextOption", "7", "prefCustomMessage", "I am at", "prefMapTypes", "1"};
        for (int i = 0; i < kv.length; i += 2) assertEquals(kv[i + 1], p.getString(kv[i], null));
        ((ListPreference) a.findPreference("prefMapTypes")).setValue("3");
        ((EditTextPreference) a.findPreference("prefCustomMessage")).setText("Meet me at");
        assertEquals("3", p.getString("prefMapTypes", null));
        assertEquals("Meet me at", p.getString("prefCustomMessage", null));
    }

    static void click(GpsCoordinatesSettingsActivity a, String key) {
        Preference p = a.findPreference(key);
        p.getOnPreferenceClickListener().onPreferenceClick(p);
    }

    @Test
    public void settingsEntriesOpenPagesAndShareApp() {
        GpsCoordinatesSettingsActivity a = start(GpsCoordinatesSettingsActivity.class, null);
        click(a, "prefRateApp");
        // Each settings entry opens its page with ACTION_VIEW, and sharing the app includes the
        // app's store link.
        assertView(next(a), APP);
        click(a, "prefOtherApp");
        assertView(next(a), OTHER);
        click(a, "prefWebsite");
        assertView(next(a), "https://www.app-site.example");
        click(a, "prefShareApp");
        assertTrue(shared(next(a)).contains(APP));
    }

    @Test
    public void settingsPageErrorShowsToast() {
        GpsCoordinatesSettingsActivity a = start(GpsCoordinatesSettingsActivity.class, null);
        // With unresolvable intents failing, the rating entry shows the error toast and starts
        // nothing.
        shadowOf(a.getApplication()).checkActivities(true);
        click(a, "prefRateApp");
        assertEquals("An error has occurred, sorry for the inconveniences.", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
    }

    @Test
    public void otherAppButtonsOpenOtherStorePage() {
        OtherAppActivity a = start(OtherAppActivity.class, null);
        // All three buttons open the same store page.
        for (View b : new View[] {a.btnMp3Player, a.btnGetMp3Player, a.btnOtherApp}) {
            b.performClick();
            assertView(next(a), OTHER);
        }
    }
}
