/*
 * Loads the preference screen from XML and attaches a SettingsPreferenceClickListener to four link
 * entries, numbering each by its position in keys.
 */
package com.branonix.gpscoordinates;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import app.coordinates.SettingsPreferenceClickListener;

/**
 * The settings screen: copy, share, custom message and map type options, and four entries that
 * rate this app, open the other app, open the website and share this app.
 */
public class GpsCoordinatesSettingsActivity extends PreferenceActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        String[] keys = {"prefRateApp", "prefOtherApp", "prefWebsite", "prefShareApp"};
        for (int kind = 0; kind < keys.length; kind++) {
            // Each key must exist in the XML, since findPreference returns null otherwise and this
            // call would throw.
            findPreference(keys[kind]).setOnPreferenceClickListener(new SettingsPreferenceClickListener(this, kind));
        }
    }
}
