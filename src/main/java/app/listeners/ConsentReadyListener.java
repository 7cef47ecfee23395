/*
 * Turns a successful consent update into a call to LoadResultHandler for the same activity, with
 * null as the load result.
 */
package app.listeners;

import app.coordinates.LoadResultHandler;

import com.branonix.gpscoordinates.GpsCoordinatesActivity;

/**
 * Called on the main thread once the consent information is updated. No consent form is shown,
 * so it passes straight on to the form-result handler.
 */
public final class ConsentReadyListener {
    public final GpsCoordinatesActivity activity;

    public ConsentReadyListener(GpsCoordinatesActivity activity) {
        this.activity = activity;
    }

    public final void onConsentInfoUpdateSuccess() {
        new LoadResultHandler(activity).onLoadResult(null);
    }
}
