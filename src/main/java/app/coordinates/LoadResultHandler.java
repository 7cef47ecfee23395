package app.coordinates;

import android.util.Log;

import com.branonix.gpscoordinates.GpsCoordinatesActivity;
import com.google.android.ump.FormError;

public final class LoadResultHandler {
    public final GpsCoordinatesActivity activity;

    public LoadResultHandler(GpsCoordinatesActivity activity) {
        this.activity = activity;
    }

    /**
     * A null error skips only the logging; ads are still initialized whenever the consent manager
     * can request ads.
     */
    public final void onLoadResult(FormError error) {
        if (error != null) {
            Log.w("MainActivity", String.format("%s: %s", error.errorCode, error.message));
        }
        if (activity.googleMobileAdsConsentManager.canRequestAds()) {
            activity.initializeMobileAds();
        }
    }
}
