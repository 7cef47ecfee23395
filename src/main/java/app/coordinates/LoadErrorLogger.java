package app.coordinates;

import android.util.Log;

import com.google.android.ump.FormError;

public final class LoadErrorLogger {
    /**
     * Logs the error as "code: message" under the MainActivity tag.
     */
    public static void logLoadError(FormError error) {
        Log.w("MainActivity", String.format("%s: %s", error.errorCode, error.message));
    }
}
