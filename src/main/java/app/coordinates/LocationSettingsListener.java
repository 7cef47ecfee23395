/*
 * Handles the buttons of a dialog about location settings. Kind 0 just cancels the dialog, and any
 * other kind opens the system location source settings screen from the map activity.
 */
package app.coordinates;

import android.content.DialogInterface;
import android.content.Intent;

import com.branonix.gpscoordinates.GpsCoordinatesMapActivity;

/**
 * An {@link android.content.DialogInterface.OnClickListener} used to start directly a settings activity like this:
 * <code>GPS settings</code>
 */
public final class LocationSettingsListener implements DialogInterface.OnClickListener
{
    public final int kind;
    public final GpsCoordinatesMapActivity activity;

    public LocationSettingsListener(GpsCoordinatesMapActivity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id)
    {
        switch (kind)
        {
            case 0:
            {
                dialog.cancel();
                break;
            }
            default:
            {
                Intent settingsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The screen is started for a result with request code 4, so the map activity
                // receives a result callback tagged 4 when the user leaves the settings screen.
                activity.startActivityForResult(settingsIntent, 4);
                break;
            }
        }
    }
}
