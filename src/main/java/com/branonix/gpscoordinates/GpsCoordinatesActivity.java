/*
 * Tracks the device location and shows it as decimal degrees, degrees-minutes-seconds and a
 * looked-up address, with buttons handled by MainMenuClickListener, each with its own mode.
 * onCreate first starts the consent update and, if ads may already be requested, the Mobile Ads
 * SDK. Without location permission it only requests permission, and onRequestPermissionsResult
 * restarts the activity once permission is granted. With permission it wires the views, reads
 * preferences, counts launches, and either starts location updates or asks to enable GPS. Fixes
 * reach updateLocationDisplay through onLocationChanged while followLocation is true, and results
 * from other screens arrive in onActivityResult by request code.
 */
package com.branonix.gpscoordinates;

import app.ads.AdsConfig;
import app.ads.AdsInitRunnable;
import app.ads.AdsSettingsManager;
import app.ads.InitializationCallback;
import app.ads.RequestConfigParcel;

import app.adsinternal.AdapterFactory;
import app.adsinternal.AdsExecutors;
import app.adsinternal.AdsFlags;
import app.adsinternal.AdsLog;
import app.adsinternal.ConfigFlag;
import app.adsinternal.InitSwitches;

import app.adview.RequestConfig;

import app.consent.ConsentComponents;
import app.consent.ConsentState;

import app.coordinates.GeocodeTask;
import app.coordinates.LayoutCompat;
import app.coordinates.LoadErrorLogger;
import app.coordinates.LocationSettingsDialogListener;
import app.coordinates.MainMenuClickListener;
import app.coordinates.PlacesDataSource;

import app.listeners.ConsentReadyListener;

import app.maps.MapsSetup;

import app.params.ConsentParams;

import app.requests.ConsentRequester;

import app.tasks.ConsentUpdateTask;

import app.util.CoordinateFormatter;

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
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GpsCoordinatesActivity extends FragmentActivity
    implements LocationListener {

    /**
     * Both fine and coarse location are requested together at run time on API 23 and later.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[] {
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION"
    };


    public TextView latitudeDecimalText;
    public TextView latitudeDmsText;
    public TextView longitudeDecimalText;
    public TextView longitudeDmsText;
    /**
     * Last coordinates shown on screen; only updateLocationDisplay assigns them.
     */
    public double latitude;
    public double longitude;
    public TextView addressText;
    /**
     * Copy of the address text exactly as last displayed.
     */
    public String currentAddress;
    public String countryName;
    public PlacesDataSource dataSource;
    public LocationManager locationManager;
    /**
     * Stays null until startLocationUpdates runs; onPause and onResume treat null as "no updates
     * were ever started".
     */
    public String bestProvider;
    public Button saveButton;
    public Button loadButton;
    public Button mapButton;
    public Button converterButton;
    public ImageButton ratingButton;
    public ImageButton otherAppButton;
    public ImageButton homePageButton;
    public Button settingsButton;
    public Button webButton;
    public Button copyButton;
    public Button shareButton;
    public Button resetButton;
    public Button permissionButton;
    /**
     * When false, live fixes are ignored so a coordinate chosen on another screen stays shown;
     * onCreate sets it true and onActivityResult clears it after applying a result.
     */
    public boolean followLocation;

    public String copyTextOption;
    public String shareTextOption;
    public String customMessage;

    public SharedPreferences sharedPreferences;
    /**
     * Launch counter persisted in preferences; the rating button appears only once it exceeds 5.
     */
    public int countUsage = 0;

    /**
     * getAndSet makes initializeMobileAds run its body once, even when called from several places.
     */
    public final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    public ConsentState googleMobileAdsConsentManager;

    
    /**
     * Before API 23, permissions are granted at install. From 23 on, it is checked at run time.
     */
    public final boolean hasLocationPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
            || LayoutCompat.hasFineLocationPermission(this) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Picks the best enabled provider with an empty Criteria and seeds the display with a last
     * known fix, so the screen is filled before the first live update. Needs locationManager set
     * and permission granted; it is called from onCreate when GPS is on and from onActivityResult
     * with request code 4.
     */
    private void startLocationUpdates() {
        Criteria criteria = new Criteria();
        bestProvider = locationManager.getBestProvider(criteria, true);
        Location startingLocation = locationManager.getLastKnownLocation(bestProvider);
        // Falls back to the most accurate last fix across all enabled providers when the chosen
        // provider has none.
        if (startingLocation == null) {
            startingLocation = findLastKnownLocation();
        }
        if (startingLocation != null) {
            onLocationChanged(startingLocation);
        }
        // 20000 ms minimum interval and 0 m minimum distance, so updates are paced by time only;
        // onResume re-registers with the same values.
        locationManager.requestLocationUpdates(bestProvider, 20000, 0, this);
    }

    /**
     * Lower getAccuracy is a smaller error radius, so it wins: fixes of 30 m and 12 m keep the 12
     * m one. Returns null when no enabled provider has a cached fix.
     */
    public final Location findLastKnownLocation() {
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location candidate = locationManager.getLastKnownLocation(provider);
            if (candidate == null) {
                continue;
            }
            if (bestLocation == null || candidate.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = candidate;
            }
        }
        return bestLocation;
    }

    public final void updateFromLatLng(LatLng latLng) {
        // Wraps a chosen point in a Location so picked coordinates take the same display path as
        // live fixes; only latitude and longitude are set.
        Location l = new Location("Marker");
        l.setLatitude(latLng.latitude);
        l.setLongitude(latLng.longitude);
        updateLocationDisplay(l);
    }

    public final void updateLocationDisplay(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        // lookupAddress returns the address text in slot 0 and the country name in slot 1.
        String[] strings = CoordinateFormatter.lookupAddress(this, latitude, longitude);
        addressText.setText(strings[0]);
        countryName = strings[1];
        if (countryName != null && !countryName.equalsIgnoreCase("India")){
            if (countryName.equalsIgnoreCase("Philippines") || countryName.equalsIgnoreCase("Indonesia") ||
                countryName.equalsIgnoreCase("Malaysia") || countryName.equalsIgnoreCase("Pakistan") ||
                countryName.equalsIgnoreCase("Kenya") || countryName.equalsIgnoreCase("Thailand")||
                countryName.equalsIgnoreCase("Bangladesh") || countryName.equalsIgnoreCase("Brazil")||
                countryName.equalsIgnoreCase("Russia")){
                // Do nothing
            }else{
                // Do nothing
            }
        }

        // FORMAT_DEGREES gives decimal degrees with up to five decimals, for example 12.345678
        // shows as 12.34568.
        latitudeDecimalText.setText(Location.convert(latitude, Location.FORMAT_DEGREES));
        longitudeDecimalText.setText(Location.convert(longitude, Location.FORMAT_DEGREES));
        String latLongConverted = CoordinateFormatter.toDms(latitude,longitude).toString();
        // The pipe is escaped because split takes a regex; the DMS text must contain a separator,
        // otherwise slot 1 does not exist.
        String[] latLongValues = latLongConverted.split("\\|");
        latitudeDmsText.setText(latLongValues[0]);
        longitudeDmsText.setText(latLongValues[1]);
        // Read back from the view so the stored address always matches what is displayed.
        currentAddress = addressText.getText().toString();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_location);

        // Request the consent information update; ads are initialized once they may be requested.
        ConsentParams paramsBuilder = new ConsentParams();
        // The builder is filled first and then copied into the params that are actually sent.
        paramsBuilder.underAgeOfConsent = false;
        ConsentParams params = new ConsentParams(paramsBuilder);
        ConsentState consentState = ConsentComponents.from(this).consentProvider.get();
        googleMobileAdsConsentManager = consentState;
        ConsentReadyListener readyListener = new ConsentReadyListener(this);
        LoadErrorLogger errorListener = new LoadErrorLogger();
        // The flag is set under the state's lock before the update task is queued.
        synchronized (consentState.lock) {
            consentState.updateRequested = true;
        }
        ConsentRequester requester = consentState.requester;
        // The update runs on the requester's executor; readyListener receives success and
        // LoadErrorLogger receives failures.
        requester.executor.execute(
                new ConsentUpdateTask(requester, this, params, readyListener, errorListener));
        // If consent already allows ads, the SDK starts now instead of waiting for the update;
        // repeat calls are ignored.
        if(googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAds();
        }

        // Wired before the permission branch so the retry button works even when the rest of the
        // screen is left unset.
        permissionButton = (Button) findViewById(R.id.btnPermission);
        permissionButton.setOnClickListener(new MainMenuClickListener(this, 4));

        // Without permission nothing below is set up, so the other view fields and locationManager
        // stay null until the restart.
        if (!hasLocationPermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LayoutCompat.requestPermissionsFor(this, REQUIRED_PERMISSIONS);
            }
        } else {
            // show ads only once the location permission is granted
            AdView adView = findViewById(R.id.adView);
            adView.loadAd(new AdRequest.Builder().build());
            
            // Opened here so save and load have a ready store.
            dataSource = new PlacesDataSource(this);
            dataSource.open();
            latitudeDecimalText = (TextView) findViewById(R.id.txtLatitudeDecimal);
            latitudeDmsText = (TextView) findViewById(R.id.txtLatitudeDms);
            longitudeDecimalText = (TextView) findViewById(R.id.txtLongitudeDecimal);
            longitudeDmsText = (TextView) findViewById(R.id.txtLongitudeDms);
            addressText = (TextView) findViewById(R.id.txtAddressValue);

            mapButton = (Button) findViewById(R.id.btnMap);
            converterButton = (Button) findViewById(R.id.btnConverter);
            resetButton = (Button) findViewById(R.id.btnReset);
            loadButton = (Button) findViewById(R.id.btnLoad);
            saveButton = (Button) findViewById(R.id.btnSave);
            settingsButton = (Button) findViewById(R.id.btnSettings);
            copyButton = (Button) findViewById(R.id.btnCopy);
            Button directionButton = (Button) findViewById(R.id.btnDirection);
            webButton = (Button) findViewById(R.id.btnWeb);
            shareButton = (Button) findViewById(R.id.btnShare);
            ratingButton = (ImageButton) findViewById(R.id.btnRating);
            otherAppButton = (ImageButton) findViewById(R.id.btnOtherApp);
            homePageButton = (ImageButton) findViewById(R.id.btnHomePage);

            // Live fixes drive the display until a result from another screen pins a point.
            followLocation = true;
            MapsSetup.initialize(this);

            // The string defaults are option codes consumed elsewhere; onActivityResult rereads
            // the same keys after settings close.
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            copyTextOption = sharedPreferences.getString("prefCopyTextOption", "1");
            shareTextOption = sharedPreferences.getString("prefShareTextOption", "7");
            sharedPreferences.getString("prefShowHideAddress", "3");
            customMessage = sharedPreferences.getString("prefCustomMessage", "I am at");

            copyTextOption = sharedPreferences.getString("prefCopyTextOption", "1");
            shareTextOption = sharedPreferences.getString("prefShareTextOption", "7");
            sharedPreferences.getString("prefShowHideAddress", "3");
            customMessage = sharedPreferences.getString("prefCustomMessage", "I am at");

            // Read, incremented and written back with commit, which writes synchronously: a stored
            // 5 becomes 6 and the rating button shows.
            countUsage = sharedPreferences.getInt("com.branonix.gpscoordinates.count_usage", 0) + 1;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("com.branonix.gpscoordinates.count_usage", countUsage);
            editor.commit();
            countryName = "";

            // get location manager instance.
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Only the GPS provider's state decides; if it is off, no updates start here and the
            // dialog takes over.
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (isGPSEnabled) {
                startLocationUpdates();

            } else {
                // Not cancelable, so the user must pick one of the two listener modes (0 to go to
                // settings, 1 to cancel).
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder
                    .setMessage("GPS is disabled in your device. Would you like to enable it?")
                    .setCancelable(false)
                    .setPositiveButton("Goto Settings Page To Enable GPS",
                        new LocationSettingsDialogListener(this, 0));
                alertDialogBuilder.setNegativeButton("Cancel", new LocationSettingsDialogListener(this, 1));

                AlertDialog alert = alertDialogBuilder.create();
                alert.show();
            }

            mapButton.setOnClickListener(new MainMenuClickListener(this,5));
            converterButton.setOnClickListener(new MainMenuClickListener(this,6));
            resetButton.setOnClickListener(new MainMenuClickListener(this,7));
            saveButton.setOnClickListener(new MainMenuClickListener(this,8));
            loadButton.setOnClickListener(new MainMenuClickListener(this,9));
            settingsButton.setOnClickListener(new MainMenuClickListener(this,10));
            webButton.setOnClickListener(new MainMenuClickListener(this,11));
            copyButton.setOnClickListener(new MainMenuClickListener(this,12));
            shareButton.setOnClickListener(new MainMenuClickListener(this,0));
            ratingButton.setOnClickListener(new MainMenuClickListener(this,1));
            otherAppButton.setOnClickListener(new MainMenuClickListener(this,2));
            homePageButton.setOnClickListener(new MainMenuClickListener(this,3));
            // Visible from the sixth counted launch on; earlier launches hide it entirely.
            if (countUsage > 5) {
                ratingButton.setVisibility(View.VISIBLE);
            } else {
                ratingButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Initializes the Mobile Ads SDK, at most once.
     */
    public final void initializeMobileAds() {
        // Do not proceed if the Mobile Ads SDK has already started initializing.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            // Another call already got past this point.
            return;
        }

        // A second, process-wide guard under the manager's lock, covering callers outside this
        // activity.
        AdsSettingsManager settingsManager = AdsSettingsManager.getInstance();
        synchronized (settingsManager.lock) {
            if (settingsManager.initializing || settingsManager.initialized) {
                return;
            }
            settingsManager.initializing = true;
        }
        // serviceLock is held through connect, listener setup and the choice of init thread, so
        // these steps run in one block.
        synchronized (settingsManager.serviceLock) {
            try {
                settingsManager.connect(this);
                settingsManager.service.addInitListener(new InitializationCallback(settingsManager));
                settingsManager.service.setAdapterFactory(new AdapterFactory());
                RequestConfig requestConfiguration = settingsManager.requestConfiguration;
                // The configuration is pushed only when either tag differs from -1.
                if (requestConfiguration.primaryTag != -1 || requestConfiguration.secondaryTag != -1) {
                    try {
                        settingsManager.service.setRequestConfiguration(new RequestConfigParcel(requestConfiguration));
                    } catch (RemoteException e) {
                        AdsLog.warn("Unable to set request configuration parcel.", e);
                    }
                }
            } catch (RemoteException e) {
                // A failure is only logged; flag loading and initialization still go ahead.
                AdsLog.error("MobileAdsSettingManager initialization failed", e);
            }
            // Flags must be loaded before backgroundInitFlag is read below.
            AdsFlags.load(this);

            // Pick the thread on which the SDK initializes.
            if ((Boolean) InitSwitches.backgroundInit.get()
                    && (Boolean) AdsConfig.instance.flags.read(AdsFlags.backgroundInitFlag)) {
                AdsLog.info("Initializing on bg thread");
                // The background path is tried first; the secondary executor is used only if it is
                // off, and otherwise init runs on this thread.
                AdsExecutors.background.execute(new AdsInitRunnable(settingsManager, this, 0));
            } else if ((Boolean) InitSwitches.secondaryInit.get()
                    && (Boolean) AdsConfig.instance.flags.read(AdsFlags.backgroundInitFlag)) {
                AdsExecutors.secondary.execute(new AdsInitRunnable(settingsManager, this, 1));
            } else {
                AdsLog.info("Initializing on calling thread");
                settingsManager.startInitialization(this);
            }
        }
    }

    /**
     * Location updates, once started, stop while the screen is away and resume with it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (bestProvider != null) {
            // bestProvider is non-null only after startLocationUpdates, so this also skips the
            // no-permission and GPS-off cases.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bestProvider != null) {
            // Re-registers with the same provider and pacing used at start.
            locationManager.requestLocationUpdates(bestProvider, 20000, 0, this);
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Ignored while a picked point is shown.
        if (followLocation) {
            updateLocationDisplay(location);
        }
    }

    /**
     * Empty bodies satisfy LocationListener; provider changes do not alter the display.
     */
    @Override
    public final void onProviderDisabled(String s) {
    }

    @Override
    public final void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public final void onProviderEnabled(String s) {

    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {

        // Request code and grant array are ignored; permission is re-checked directly.
        if (hasLocationPermission()) {
            Intent intent = getIntent();
            // Restarting with the same intent reruns onCreate, which now takes the full setup
            // branch.
            finish();
            startActivity(intent);
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), "Sorry, in order for this App to function, you must enable the Location on your device!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER,0, 0);
            toast.show();
            // Left visible so the user can retry the request.
            permissionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 0 rereads preferences, code 4 starts location updates, and code 1 applies a chosen
        // place from the Address, Latitude and Longitude extras.
        if (requestCode == 0) {
            copyTextOption = sharedPreferences.getString("prefCopyTextOption", "1");
            shareTextOption = sharedPreferences.getString("prefShareTextOption", "7");
            sharedPreferences.getString("prefShowHideAddress", "3");
            customMessage = sharedPreferences.getString("prefCustomMessage", "I am at");
        } else if (requestCode == 4) {
            startLocationUpdates();
        } else if (requestCode == 1 && data != null) {
            String address = data.getStringExtra("Address");
            String latitude = data.getStringExtra("Latitude");
            String longitude = data.getStringExtra("Longitude");

            // Both strings must be non-empty and parse as doubles; the point is then pinned by
            // clearing followLocation.
            if (!latitude.isEmpty() && !longitude.isEmpty()) {
                updateFromLatLng(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
                followLocation = false;
            }
            // A non-empty address is applied after the coordinates, so it overrides them. Up to
            // five matches are fetched and only the first is used. A null list changes nothing.
            // The lookup may wait on the network, so it runs off the UI thread and its result is
            // applied back on it.
            if (!address.isEmpty()) {
                AsyncTask.execute(() -> {
                    Geocoder dGeocoder = new Geocoder(this);
                    try {
                        List<Address> dAddressList = dGeocoder.getFromLocationName(address, 5);
                        runOnUiThread(() -> {
                            if (dAddressList != null) {
                                followLocation = false;
                                if (dAddressList.size() > 0) {
                                    Address dAddress = dAddressList.get(0);
                                    updateFromLatLng(new LatLng(dAddress.getLatitude(),dAddress.getLongitude()));
                                } else {
                                    // When the geocoder finds no match, GeocodeTask takes over
                                    // with all whitespace removed, so "New Delhi" becomes
                                    // "NewDelhi".
                                    new GeocodeTask(this, address.replaceAll("\\s+",""), 0).execute();
                                }
                            }
                        });
                    } catch (IOException e) {
                        // Toast is shown through runOnUiThread because this catch runs on the
                        // background thread.
                        runOnUiThread(() -> Toast.makeText(getApplicationContext(), "The exact address cannot be located, please try a place nearby.", Toast.LENGTH_LONG).show());
                    }
                });
            }
        }
    }

}
