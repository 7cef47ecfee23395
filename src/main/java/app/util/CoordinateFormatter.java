/*
 * Turns a point into display text. lookupAddress asks the platform Geocoder for one reverse match
 * and joins its lines. toDms writes both axes as unsigned degrees, minutes and seconds with a
 * hemisphere letter, through the shared appendDms.
 */
package app.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;

/**
 * Address lookup and degrees-minutes-seconds text for a point.
 */
public final class CoordinateFormatter {
    /**
     * Returns {address, country}: the address lines joined with "\n", or "" when the geocoder
     * finds nothing or throws, and the country name, or null when unknown.
     */
    public static String[] lookupAddress(Context context, double latitude, double longitude) {
        String[] result = {"", null};
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                StringBuilder lines = new StringBuilder();
                // The bound is inclusive because getMaxAddressLineIndex returns the last index in
                // use. It returns -1 when there are no lines, so the loop is skipped and the
                // address stays empty.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    lines.append(i > 0 ? "\n" : "").append(address.getAddressLine(i));
                }
                result[0] = lines.toString();
                result[1] = address.getCountryName();
            }
        } catch (Exception e) {
            // No address: the point is still shown.
        }
        return result;
    }

    /**
     * Latitude and longitude as degrees, minutes and seconds (to two decimals) with their
     * hemisphere letters, separated by one "|": 48°51'30.24"N|2°17'40.2"E.
     */
    public static StringBuilder toDms(double latitude, double longitude) {
        StringBuilder builder = new StringBuilder();
        // Zero counts as north or east. The sign itself is dropped in appendDms, so only the
        // letter carries it.
        appendDms(builder, latitude, latitude < 0 ? 'S' : 'N');
        builder.append('|');
        appendDms(builder, longitude, longitude < 0 ? 'W' : 'E');
        return builder;
    }

    private static void appendDms(StringBuilder builder, double value, char hemisphere) {
        // Rounded once, in hundredths of a second, so the seconds never show 60.
        long hundredths = Math.round(Math.abs(value) * 360000);
        // Example: 48.8584 becomes 17589024 hundredths. That gives 48 degrees with 309024 left,
        // then 51 minutes with 3024 left, and 3024 / 100.0 gives 30.24 seconds.
        builder.append(hundredths / 360000).append('°').append(hundredths % 360000 / 6000).append('\'')
                .append(hundredths % 6000 / 100.0).append('"').append(hemisphere);
    }
}
