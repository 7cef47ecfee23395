package app.coordinates;

import android.util.Log;

import androidx.fragment.app.m_2;

import com.branonix.gpscoordinates.GpsCoordinatesActivity;

public final class LoadResultHandler {
    public final GpsCoordinatesActivity activity;

    public LoadResultHandler(GpsCoordinatesActivity activity) {
        this.activity = activity;
    }

    /**
     * A null error skips only the logging; ads are still initialized whenever the consent manager
     * can request ads.
     */
    public final void onLoadResult(m_2 error) {
        GpsCoordinatesActivity activity = this.activity;
        if (error != null) {
            String[] strArr = GpsCoordinatesActivity.REQUIRED_PERMISSIONS;
            Log.w("MainActivity", String.format("%s: %s", new Object[]{Integer.valueOf(error.c), (String) error.d}));
        }
        if (activity.googleMobileAdsConsentManager.canRequestAds()) {
            activity.initializeMobileAds();
        }
    }
}
