/*
 * A Robolectric shadow that answers Geocoder lookups from the static lists above. Tests set those
 * lists to choose both reverse and forward answers.
 */
package com.branonix.gpscoordinates;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's geocoder under Robolectric: answers from the lists a test or the start sets, for
 * every Geocoder the app makes. A forward lookup throws IOException while failing is set, and
 * notes the thread it ran on.
 */
@Implements(Geocoder.class)
public class ShadowGeocoding {
    public static List<Address> fromLocation = List.of();
    public static List<Address> fromLocationName = List.of();
    public static boolean failing;
    public static Thread lookupThread;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // At most maxResults entries come back, taken as a subList view of the list the test set.
        return fromLocation.subList(0, Math.min(maxResults, fromLocation.size()));
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) throws IOException {
        // The thread is recorded before the failure check, so a test can see where the lookup ran
        // even when it throws.
        lookupThread = Thread.currentThread();
        if (failing) {
            throw new IOException("no geocoder service");
        }
        return fromLocationName.subList(0, Math.min(maxResults, fromLocationName.size()));
    }
}
