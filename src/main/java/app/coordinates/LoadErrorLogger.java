package app.coordinates;

import android.util.Log;

import androidx.fragment.app.m_2;

import com.branonix.gpscoordinates.GpsCoordinatesActivity;

public final class LoadErrorLogger {
    /**
     * Logs the error's c and d fields as "c: d" under the MainActivity tag.
     */
    public static void logLoadError(m_2 error) {
        String[] strArr = GpsCoordinatesActivity.REQUIRED_PERMISSIONS;
        Log.w("MainActivity", String.format("%s: %s", new Object[]{Integer.valueOf(error.c), (String) error.d}));
    }
}
