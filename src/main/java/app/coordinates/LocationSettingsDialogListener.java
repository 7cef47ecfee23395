/*
 * Handles a dialog button. Action 0 opens the system location settings screen for a result under
 * request code 4, and any other action just cancels the dialog.
 */
package app.coordinates;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.branonix.gpscoordinates.GpsCoordinatesActivity;

public final class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final GpsCoordinatesActivity activity;

    public LocationSettingsDialogListener(GpsCoordinatesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 4);
                return;
            default:
                // Cancelling runs the dialog's cancel listener, if one is set, and dismisses it.
                dialogInterface.cancel();
                return;
        }
    }
}
