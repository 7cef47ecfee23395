/*
 * Sends the converter screen's input back to the activity that started it. Mode 0 returns the
 * typed address, and any other mode returns the typed latitude and longitude; both paths set
 * result code 1 and finish the activity.
 */
package app.coordinates;

import android.content.Intent;
import android.view.View;

import com.branonix.gpscoordinates.CoordinateConverterActivity;

public final class ConverterClickListener implements View.OnClickListener {
    /**
     * Only 0 is treated specially, so 1 or any other value takes the coordinates path.
     */
    public final int mode;
    public final CoordinateConverterActivity activity;

    public ConverterClickListener(CoordinateConverterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                String address = this.activity.addressInput.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("Address", address);
                intent.putExtra("Latitude", "");
                intent.putExtra("Longitude", "");
                // Result code 1 is Activity.RESULT_FIRST_USER, not RESULT_OK. The unused extras
                // are put as empty strings rather than left out, so all three keys are present in
                // either case.
                this.activity.setResult(1, intent);
                this.activity.finish();
                return;
            default:
                String latitude = this.activity.latitudeInput.getText().toString();
                String longitude = this.activity.longitudeInput.getText().toString();
                Intent intent2 = new Intent();
                intent2.putExtra("Latitude", latitude);
                intent2.putExtra("Longitude", longitude);
                intent2.putExtra("Address", "");
                this.activity.setResult(1, intent2);
                this.activity.finish();
                return;
        }
    }
}
