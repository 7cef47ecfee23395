/*
 * Shares the saved-places export text through a send chooser. It reads activity.exportText at
 * click time, so the table current on that click is sent.
 */
package app.coordinates;

import android.content.Intent;
import android.view.View;

import com.branonix.gpscoordinates.LoadGpsCoordinatesActivity;

/**
 * The saved-places screen's export button: hands the plain-text table to other apps.
 */
public final class ExportClickListener implements View.OnClickListener {
    public final int kind;
    public final LoadGpsCoordinatesActivity activity;

    public ExportClickListener(int kind, LoadGpsCoordinatesActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.exportText);
        // The chooser wrapper makes the user pick a receiving app on every click instead of using
        // a remembered default.
        activity.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }
}
