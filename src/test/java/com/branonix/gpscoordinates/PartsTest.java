/*
 * Unit tests, under Robolectric, for app pieces taken one at a time: the parcel readers that
 * ParcelCreator picks by kind number, MarkerOptionsData's parcel round trip,
 * MapLifecycleDelegate's queues of pending map work, MapUtilsKt.toMap, the LayoutCompat builder
 * helpers, PlacesDataSource's table and upgrade, and the consent-gated start of mobile ads. Most
 * parcel tests build input with safeParcel, which wraps the fields in a SafeParcel header plus one
 * unknown field. They then parse it with read, which rewinds before parsing. Results are compared
 * as one space-joined string from joined, so a single assertion checks many fields in a fixed
 * order. The ads test works on shared singletons and clears the flags it checks before starting
 * the activity.
 */
package com.branonix.gpscoordinates;

import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeByte;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeFloatObject;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeIntegerObject;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeLong;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeStringList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import account.AccountRequest;
import account.AccountResponse;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.AdsSettingsManager;
import app.consent.ConsentComponents;
import app.consent.ConsentState;
import app.coordinates.LayoutCompat;
import app.coordinates.LoadResultHandler;
import app.coordinates.PlacesDataSource;
import app.coordinates.SavedPlace;
import app.maps.MapLifecycleDelegate;
import app.maps.ParcelCreator;
import app.maputils.EmptyMapHolder;
import app.maputils.MapUtilsKt;
import app.marker.MarkerOptionsData;
import app.tuple.ValuePair;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.Month;
import com.google.android.material.timepicker.TimeModel;
import com.google.android.ump.FormError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.Consumer;

import lifecycle.PendingAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import signin.IntentResult;
import signin.SignInRequest;
import signin.SignInResponse;
import signin.StringListResult;

/**
 * The Robolectric runner supplies working Parcel, Bundle, SQLite, looper and log classes, so these
 * tests run on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    // The byte fields of GoogleMapOptions, each written with its own id as its value.
    static final byte[] BYTE_IDS = {2, 3, 6, 7, 8, 9, 10, 11, 12, 14, 15, 19};

    /**
     * Every expected string below follows this format: String.valueOf shows null as "null" and
     * doubles with a decimal point. For example, joined(3, 1.0, null) gives "3 1.0 null".
     */
    static String joined(Object... values) {
        StringJoiner joiner = new StringJoiner(" ");
        for (Object value : values) {
            joiner.add(String.valueOf(value));
        }
        return joiner.toString();
    }

    static Object read(int kind, Parcel parcel) {
        // Writers leave the position at the end of the data, so without this rewind the creator
        // would start reading past everything written.
        parcel.setDataPosition(0);
        // The kind number selects the type that is built; the check at the end of
        // otherKindsReadTheirFields pins each kind to its class.
        return new ParcelCreator(kind).createFromParcel(parcel);
    }

    // A SafeParcel object with the given fields and an unknown field 30 that readers must skip.
    static Parcel safeParcel(Consumer<Parcel> fields) {
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader reserves the header and returns its position; finishObjectHeader later
        // fills in the total length once all fields are written.
        int header = beginObjectHeader(parcel);
        fields.accept(parcel);
        // This id is written after the known fields, so a reader passes only if it skips unknown
        // fields by their size rather than failing or stopping early.
        writeString(parcel, 30, "unknown", false);
        finishObjectHeader(parcel, header);
        return parcel;
    }

    static byte[] bytes(GoogleMapOptions options) {
        // The order matches BYTE_IDS, so assertArrayEquals compares each field with the id it was
        // written under.
        return new byte[] {options.zOrderOnTop, options.useViewLifecycleInFragment, options.zoomControlsEnabled,
            options.compassEnabled, options.scrollGesturesEnabled, options.zoomGesturesEnabled, options.tiltGesturesEnabled,
            options.rotateGesturesEnabled, options.liteMode, options.mapToolbarEnabled, options.ambientEnabled,
            options.scrollGesturesEnabledDuringRotateOrZoom};
    }

    @Test
    public void mapOptionsReadEveryField() {
        GoogleMapOptions options = (GoogleMapOptions) read(0, safeParcel(parcel -> {
            for (byte id : BYTE_IDS) {
                // Each byte field carries its own id as its value, so a field read into the wrong
                // slot shows up as a mismatch at that position.
                writeByte(parcel, id, id);
            }
            writeInt(parcel, 4, 3);
            writeParcelable(parcel, 5, new CameraPosition(new LatLng(1, 2), 7f), 0, false);
            writeInt(parcel, 13, 99);
            writeFloatObject(parcel, 16, 2.5f, false);
            writeFloatObject(parcel, 17, 18f, false);
            writeParcelable(parcel, 18, new LatLngBounds(new LatLng(3, 4), new LatLng(5, 6)), 0, false);
            writeIntegerObject(parcel, 20, 0xFF, false);
            writeString(parcel, 21, "id", false);
        }));
        assertArrayEquals(BYTE_IDS, bytes(options));
        LatLngBounds bounds = options.latLngBoundsForCameraTarget;
        // Traced: mapType 3; camera target 1.0, 2.0 at zoom 7.0; min and max zoom 2.5 and 18.0;
        // bounds southwest latitude 3.0 and northeast longitude 6.0; 0xFF read back as 255; mapId
        // "id".
        assertEquals("3 1.0 2.0 7.0 2.5 18.0 3.0 6.0 255 id", joined(options.mapType, options.camera.target.latitude,
                options.camera.target.longitude, options.camera.zoom, options.minZoomPreference, options.maxZoomPreference,
                bounds.southwest.latitude, bounds.northeast.longitude, options.backgroundColor, options.mapId));
    }

    @Test
    public void mapOptionsKeepDefaultsForAbsentFieldsAndCheckSizes() {
        // Only id 7 is given a value, and the nullable Float and Integer fields are written as
        // explicit nulls.
        GoogleMapOptions options = (GoogleMapOptions) read(0, safeParcel(parcel -> {
            writeByte(parcel, 7, (byte) 1);
            writeFloatObject(parcel, 16, null, true);
            writeIntegerObject(parcel, 20, null, true);
        }));
        // Absent byte fields keep the default -1; id 7, fourth in BYTE_IDS (compassEnabled), reads
        // 1.
        assertArrayEquals(new byte[] {-1, -1, -1, 1, -1, -1, -1, -1, -1, -1, -1, -1}, bytes(options));
        assertEquals("0 null null null null null null", joined(options.mapType, options.camera, options.minZoomPreference,
                options.maxZoomPreference, options.latLngBoundsForCameraTarget, options.backgroundColor, options.mapId));
        // Field 17 is read as a Float, which occupies 4 bytes. An 8-byte long under that id must
        // make SafeParcelReader throw ParseException rather than read part of it.
        assertThrows(SafeParcelReader.ParseException.class, () -> read(0, safeParcel(parcel -> writeLong(parcel, 17, 5L))));
    }

    @Test
    public void otherKindsReadTheirFields() {
        // Kinds 1 to 4 are SafeParcel objects like the map options; nested Parcelables are written
        // with writeParcelable and must come back through their own CREATORs.
        IntentResult intentResult = (IntentResult) read(1, safeParcel(parcel -> {
            writeInt(parcel, 1, 4);
            writeInt(parcel, 2, 9);
            writeParcelable(parcel, 3, new Intent("go"), 0, false);
        }));
        StringListResult stringList = (StringListResult) read(2, safeParcel(parcel -> {
            writeStringList(parcel, 1, List.of("a", "b"), false);
            writeString(parcel, 2, "t", false);
        }));
        SignInRequest request = (SignInRequest) read(3, safeParcel(parcel -> {
            writeInt(parcel, 1, 2);
            writeParcelable(parcel, 2, new AccountRequest(5), 0, false);
        }));
        SignInResponse response = (SignInResponse) read(4, safeParcel(parcel -> {
            writeInt(parcel, 1, 3);
            writeParcelable(parcel, 2, new ConnectionResult(7, null, "net"), 0, false);
            writeParcelable(parcel, 3, new AccountResponse(6), 0, false);
        }));
        // Traced: versionCode 4 and result code 9 with the intent action "go"; the list [a, b]
        // with token t; request version 2 holding account version 5; response version 3 with error
        // 7 "net" and account version 6.
        assertEquals("4 9 go [a, b] t 2 5 3 7 net 6", joined(intentResult.versionCode, intentResult.connectionResultCode,
                intentResult.resolutionIntent.getAction(), stringList.values, stringList.token, request.versionCode,
                request.request.versionCode, response.versionCode, response.connectionResult.getErrorCode(),
                response.connectionResult.getErrorMessage(), response.response.versionCode));

        Parcel parcel = Parcel.obtain();
        // CalendarConstraints (kind 5) reads a plain parcel, not SafeParcel: three Months in order
        // start, end and openAt, then the validator. Here those are Month.create(2021, 1), (2022,
        // 2) and (2023, 3).
        for (int month = 1; month <= 3; month++) {
            parcel.writeParcelable(Month.create(2020 + month, month), 0);
        }
        parcel.writeParcelable(new DateValidatorPointForward(99L), 0);
        CalendarConstraints constraints = (CalendarConstraints) read(5, parcel);
        parcel = Parcel.obtain();
        // TimeModel (kind 8) reads four plain ints in the order hour, minute, selection, format,
        // so the values 1 to 4 show which field took which.
        for (int value = 1; value <= 4; value++) {
            parcel.writeInt(value);
        }
        TimeModel time = (TimeModel) read(8, parcel);
        assertEquals("2021 1 2022 2 2023 3 99 1 2 3 4", joined(constraints.start.year, constraints.start.month,
                constraints.end.year, constraints.end.month, constraints.openAt.year, constraints.openAt.month,
                ((DateValidatorPointForward) constraints.validator).point, time.hour, time.minute, time.selection, time.format));

        Class<?>[] types = {GoogleMapOptions.class, IntentResult.class, StringListResult.class, SignInRequest.class,
            SignInResponse.class, CalendarConstraints.class, DateValidatorPointForward.class, Month.class, TimeModel.class};
        for (int kind = 0; kind < types.length; kind++) {
            // Each kind's newArray must build an array of its own type; the array's index in types
            // is the kind number, 0 to 8.
            assertEquals(types[kind], new ParcelCreator(kind).newArray(2).getClass().getComponentType());
        }
    }

    @Test
    public void markerOptionsComeBackFromAParcel() {
        Object icon = new Object();
        // The loop runs once without an icon and once with a wrapped object, covering the null
        // binder and a real one.
        for (IBinder binder : new IBinder[] {null, ObjectWrapper.wrap(icon).asBinder()}) {
            Parcel parcel = Parcel.obtain();
            new MarkerOptionsData(new LatLng(1.5, -2), "T", "S", binder, .1f, .2f, true, false, true, .3f, .4f, 45, .6f, 7)
                    .writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            MarkerOptionsData read = MarkerOptionsData.CREATOR.createFromParcel(parcel);
            assertEquals("1.5 -2.0 T S 0.1 0.2 true false true 0.3 0.4 45.0 0.6 7.0", joined(read.position.latitude,
                    read.position.longitude, read.title, read.snippet, read.anchorU, read.anchorV, read.flat, read.visible,
                    read.draggable, read.infoWindowAnchorU, read.infoWindowAnchorV, read.rotation, read.alpha, read.zIndex));
            // A null binder must come back as a null icon. Otherwise the handle is unwrapped and
            // must be the same instance that was wrapped, not a copy.
            assertSame(binder == null ? null : icon, read.icon == null ? null : ObjectWrapper.unwrap(read.icon.handle));
        }
    }

    /**
     * The state is fixed at creation and run logs that state, so the log shows which queued
     * actions ran and in what order.
     */
    static PendingAction action(int state, List<Object> log) {
        return new PendingAction() {
            @Override
            public int getState() {
                return state;
            }

            @Override
            public void run() {
                log.add(state);
            }
        };
    }

    @Test
    public void mapDelegateDeliversWhatWasQueued() {
        List<Object> log = new ArrayList<>();
        MapLifecycleDelegate delegate = new MapLifecycleDelegate(new Fragment());
        // This queued ready callback logs the GoogleMap it receives, which later lets the test
        // tell when the map was delivered.
        delegate.pendingCallbacks.add((OnMapReadyCallback) log::add);
        delegate.requestMap(null, action(1, log));
        // With no activity attached, nothing runs; both the action and the callback stay queued.
        assertTrue(log.isEmpty());
        delegate.activity = Robolectric.buildActivity(FragmentActivity.class).get();
        delegate.requestMap(null, action(2, log));
        // remove(2) removes by index, not the Integer 2. The log was [1, 2, map]: queued actions
        // run first, in order, then the callback gets the map.
        assertTrue(log.remove(2) instanceof GoogleMap);
        assertTrue(delegate.pendingCallbacks.isEmpty() && delegate.pendingActions.isEmpty());
        // Once the map has been delivered, a new action runs at once instead of being queued,
        // which gives [1, 2, 3].
        delegate.requestMap(null, action(3, log));
        assertEquals(List.of(1, 2, 3), log);
    }

    @Test
    public void mapDelegateDiscardsFromTheTailAndMergesState() {
        List<Object> log = new ArrayList<>();
        MapLifecycleDelegate delegate = new MapLifecycleDelegate(new Fragment());
        Bundle first = new Bundle();
        Bundle second = new Bundle();
        first.putInt("k", 1);
        second.putInt("k", 2);
        second.putInt("j", 3);
        // No activity is attached, so all four actions queue with states 1, 5, 2 and 4, and the
        // two bundles feed savedState.
        delegate.requestMap(first, action(1, log));
        delegate.requestMap(second, action(5, log));
        delegate.requestMap(null, action(2, log));
        delegate.requestMap(null, action(4, log));
        // Discarding works from the tail while the state is at least 3. It drops 4 and stops at 2,
        // so 5 survives even though 5 is at least 3.
        delegate.discardActionsFrom(3);
        delegate.pendingActions.forEach(queued -> ((PendingAction) queued).run());
        assertEquals(List.of(1, 5, 2), log);
        // savedState takes both bundles, with the later value winning: k becomes 2 and j becomes
        // 3. The first bundle itself is left without j.
        assertEquals("1 false 2 3", joined(first.getInt("k"), first.containsKey("j"), delegate.savedState.getInt("k"),
                delegate.savedState.getInt("j")));
        // Every state is at least 0, so this empties the queue.
        delegate.discardActionsFrom(0);
        assertTrue(delegate.pendingActions.isEmpty());
    }

    static ArrayList<ValuePair> pairs(Object... keysAndValues) {
        ArrayList<ValuePair> pairs = new ArrayList<>();
        // The arguments alternate key then value, so callers pass an even number of them.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            pairs.add(new ValuePair(keysAndValues[i], keysAndValues[i + 1]));
        }
        return pairs;
    }

    @Test
    public void toMapKeepsFirstPositionsAndLaterValues() {
        // An empty list gives the shared empty instance, a single pair gives a singleton map, and
        // more pairs give a LinkedHashMap.
        assertSame(EmptyMapHolder.INSTANCE, MapUtilsKt.toMap(pairs()));
        Map<?, ?> one = MapUtilsKt.toMap(pairs("a", 1));
        assertEquals(Collections.singletonMap("a", 1).getClass(), one.getClass());
        assertEquals("{a=1}", one.toString());
        Map<?, ?> many = MapUtilsKt.toMap(pairs("b", 1, "a", 2, "b", 3));
        assertEquals(LinkedHashMap.class, many.getClass());
        // The duplicate key b keeps its first position but takes the last value, 3.
        assertEquals("{b=3, a=2}", many.toString());
    }

    @Test
    public void layoutBuilderTakesTheOptions() {
        // The 35-character text is cut at the second argument. The last line ending at 30 shows
        // that only "alpha beta gamma delta epsilon" is laid out, at width 60.
        StaticLayout.Builder builder = LayoutCompat.obtainLayoutBuilder("alpha beta gamma delta epsilon zeta", 30, new TextPaint(), 60);
        LayoutCompat.applyLineSpacing(builder, 4f, 1.5f);
        LayoutCompat.applyMaxLines(builder, 2);
        LayoutCompat.applyAlignment(builder, Layout.Alignment.ALIGN_CENTER);
        LayoutCompat.applyTextDirection(builder, TextDirectionHeuristics.RTL);
        LayoutCompat.applyEllipsize(builder, TextUtils.TruncateAt.END);
        LayoutCompat.applyIncludePad(builder, false);
        LayoutCompat.applyHyphenationFrequency(builder, Layout.HYPHENATION_FREQUENCY_FULL);
        StaticLayout layout = builder.build();
        // -1 is Layout.DIR_RIGHT_TO_LEFT from the RTL heuristic, and 2 is
        // HYPHENATION_FREQUENCY_FULL, so every helper's option reached the built layout.
        assertEquals("30 4.0 1.5 2 ALIGN_CENTER -1 END 2", joined(layout.getLineEnd(layout.getLineCount() - 1),
                layout.getSpacingAdd(), layout.getSpacingMultiplier(), layout.getMaxLines(), layout.getAlignment(),
                layout.getParagraphDirection(0), layout.getEllipsize(), layout.getHyphenationFrequency()));
    }

    @Test
    public void databaseStoresPlacesAndUpgradeStartsAnew() {
        PlacesDataSource source = new PlacesDataSource(RuntimeEnvironment.getApplication());
        source.open();
        source.savePlace("Home", 48.85, 2.29, "Paris");
        SavedPlace place;
        try (Cursor cursor = source.database.query("GPS_Coordinates", source.columns, null, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            place = PlacesDataSource.cursorToPlace(cursor);
        }
        // The first row of a fresh table gets rowId 1, and cursorToPlace maps the columns back to
        // name, coordinates and address.
        assertEquals("1 Home 48.85 2.29 Paris", joined(place.rowId, place.name, place.latitude, place.longitude, place.address));
        // The upgrade leaves the table empty but usable: the next save succeeds and counts as one
        // row.
        source.dbHelper.onUpgrade(source.database, 1, 2);
        assertEquals(0, DatabaseUtils.queryNumEntries(source.database, "GPS_Coordinates"));
        source.savePlace("Work", 1, 2, "Here");
        assertEquals(1, DatabaseUtils.queryNumEntries(source.database, "GPS_Coordinates"));
        source.dbHelper.close();
    }

    @Test
    public void adsStartOnceConsentAllows() throws Exception {
        AdsSettingsManager ads = AdsSettingsManager.getInstance();
        ConsentState consent = ConsentComponents.from(RuntimeEnvironment.getApplication()).consentProvider.get();
        // These singletons keep their fields between tests, so the flags are cleared before the
        // activity starts and can trigger the consent flow again.
        ads.initialized = ads.initializing = consent.updated = false;
        GpsCoordinatesActivity main = Robolectric.buildActivity(GpsCoordinatesActivity.class).setup().get();
        // Submitting an empty task and waiting on it lets work queued earlier on the requester's
        // executor finish before the main looper runs what it posted.
        consent.requester.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(consent.updated && ads.initialized && !ads.initializing);
        ads.initialized = false;
        // A second call does nothing, because isMobileAdsInitializeCalled is already set; the test
        // clears that guard further down so the handler can start ads.
        main.initializeMobileAds();
        assertFalse(ads.initialized || ads.initializing);

        LoadResultHandler handler = new LoadResultHandler(main);
        main.isMobileAdsInitializeCalled.set(false);
        consent.updated = false;
        // A null error with consent not yet updated must neither start ads nor log anything.
        handler.onLoadResult(null);
        assertFalse(ads.initialized);
        assertTrue(ShadowLog.getLogsForTag("MainActivity").isEmpty());
        consent.updated = true;
        handler.onLoadResult(new FormError(3, "Form unavailable"));
        assertTrue(ads.initialized);
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("MainActivity").get(0);
        // 5 is Log.WARN; the error is logged as "code: message", and ads still start because
        // consent was updated.
        assertEquals("5 3: Form unavailable", joined(logged.type, logged.msg));
    }
}
