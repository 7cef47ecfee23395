/*
 * Static pass-through helpers, each calling one platform method: StaticLayout.Builder creation and
 * its setters, the media URI of a MediaDescription.Builder, and the activity's fine-location
 * permission check and request.
 */
package app.coordinates;

import android.media.MediaDescription;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import com.branonix.gpscoordinates.GpsCoordinatesActivity;

public abstract class LayoutCompat {
    /**
     * Returns the int from checkSelfPermission, PackageManager.PERMISSION_GRANTED (0) or
     * PERMISSION_DENIED (-1), not a boolean, so callers must compare it against
     * PERMISSION_GRANTED.
     */
    public static int hasFineLocationPermission(GpsCoordinatesActivity activity) {
        return activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION");
    }

    public static StaticLayout.Builder obtainLayoutBuilder(CharSequence text, int end, TextPaint textPaint, int width) {
        // Lays out characters 0 to end of the text.
        return StaticLayout.Builder.obtain(text, 0, end, textPaint, width);
    }

    public static void applyMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    /**
     * The two floats go straight to setLineSpacing, which takes the added spacing first and the
     * multiplier second.
     */
    public static void applyLineSpacing(StaticLayout.Builder builder, float f, float f2) {
        builder.setLineSpacing(f, f2);
    }

    public static void applyMaxLines(StaticLayout.Builder builder, int i) {
        builder.setMaxLines(i);
    }

    public static void applyAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void applyTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    public static void applyEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt truncateAt) {
        builder.setEllipsize(truncateAt);
    }

    public static void applyIncludePad(StaticLayout.Builder builder, boolean z) {
        builder.setIncludePad(z);
    }

    public static void requestPermissionsFor(GpsCoordinatesActivity activity, String[] strArr) {
        // The answer reaches the activity's onRequestPermissionsResult with request code 1337, so
        // that handler has to test for the same number.
        activity.requestPermissions(strArr, 1337);
    }

    public static void applyHyphenationFrequency(StaticLayout.Builder builder, int i) {
        builder.setHyphenationFrequency(i);
    }
}
