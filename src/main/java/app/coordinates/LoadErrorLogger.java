package app.coordinates;

import android.util.Log;

import com.branonix.gpscoordinates.GpsCoordinatesActivity;
import com.google.android.ump.FormError;

public final class LoadErrorLogger {
    /**
     * Logs the error as "code: message" under the MainActivity tag.
     */
    public static void logLoadError(FormError error) {
        String[] strArr = GpsCoordinatesActivity.REQUIRED_PERMISSIONS;
        Log.w("MainActivity", String.format("%s: %s", error.errorCode, error.message));
    }
}
