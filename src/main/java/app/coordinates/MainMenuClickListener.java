/*
 * Runs the main screen's button actions, with each listener instance fixed to one action index at
 * construction. Most actions read state straight from GpsCoordinatesActivity, such as the
 * coordinates, address, custom message and the share and copy option strings. They then build text
 * for sharing or the clipboard, start another screen, or show a dialog. The converter, load and
 * settings screens are started for a result, so their answers return to the activity; the others
 * are started plainly.
 */
package app.coordinates;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.branonix.gpscoordinates.CoordinateConverterActivity;
import com.branonix.gpscoordinates.GpsCoordinatesActivity;
import com.branonix.gpscoordinates.GpsCoordinatesMapActivity;
import com.branonix.gpscoordinates.GpsCoordinatesSettingsActivity;
import com.branonix.gpscoordinates.LoadGpsCoordinatesActivity;
import com.branonix.gpscoordinates.OtherAppActivity;
import com.branonix.gpscoordinates.R;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Values 0 to 11 each pick their own branch in onClick; any other value, such as 12, copies to
     * the clipboard.
     */
    public final int action;
    public final GpsCoordinatesActivity activity;

    public MainMenuClickListener(GpsCoordinatesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The link carries the coordinates as query parameters, latitude first and then
                // longitude.
                String shareLink = "https://location-share.example/my-location.php?lat=" + activity.latitude + "&lng=" + activity.longitude;
                // A non-empty custom message becomes a first line ending in a colon; an empty one
                // adds nothing.
                String messagePrefix = activity.customMessage.equals("") ? "" : activity.customMessage + ": \n";
                // Text shared depends on the chosen share option
                String shareText;
                // Options 1 to 6 pick a subset of link, coordinates and address. Any other value,
                // including an unset or unknown one, falls to the last branch, which includes all
                // three. For example, message Hi, option 2, latitude 1.5 and longitude 2.5 give
                // "Hi: " followed by a line break and then "Lat: 1.5, Lng: 2.5".
                if (activity.shareTextOption.equals("1")) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(messagePrefix);
                    sb.append(shareLink);
                    shareText = sb.toString();
                } else if (activity.shareTextOption.equals("2")) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(messagePrefix);
                    sb2.append("Lat: ");
                    sb2.append(activity.latitude);
                    sb2.append(", Lng: ");
                    sb2.append(activity.longitude);
                    shareText = sb2.toString();
                } else if (activity.shareTextOption.equals("3")) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(messagePrefix);
                    sb3.append(activity.currentAddress);
                    shareText = sb3.toString();
                } else if (activity.shareTextOption.equals("4")) {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(messagePrefix);
                    sb4.append(activity.currentAddress);
                    sb4.append("\n");
                    sb4.append(shareLink);
                    shareText = sb4.toString();
                } else if (activity.shareTextOption.equals("5")) {
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(messagePrefix);
                    sb5.append(activity.currentAddress);
                    sb5.append("\nLat: ");
                    sb5.append(activity.latitude);
                    sb5.append(", Lng: ");
                    sb5.append(activity.longitude);
                    shareText = sb5.toString();
                } else if (activity.shareTextOption.equals("6")) {
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append(messagePrefix);
                    sb6.append("Lat: ");
                    sb6.append(activity.latitude);
                    sb6.append(", Lng: ");
                    sb6.append(activity.longitude);
                    sb6.append("\n");
                    sb6.append(shareLink);
                    shareText = sb6.toString();
                } else {
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append(messagePrefix);
                    sb7.append(activity.currentAddress);
                    sb7.append("\nLat: ");
                    sb7.append(activity.latitude);
                    sb7.append(", Lng: ");
                    sb7.append(activity.longitude);
                    sb7.append("\n");
                    sb7.append(shareLink);
                    shareText = sb7.toString();
                }
                intent.putExtra(Intent.EXTRA_SUBJECT, !activity.customMessage.equals("") ? activity.customMessage : "I am at");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                // createChooser shows the app picker on every share instead of going to a default
                // app.
                activity.startActivity(Intent.createChooser(intent, "Share via"));
                return;
            case 1:
                try {
                    String packageName = activity.getPackageName();
                    // The market scheme opens the store listing for this app's own package. If no
                    // app handles it, startActivity throws and the toast is shown instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    return;
                } catch (Exception unused) {
                    Toast.makeText(activity.getApplicationContext(), "An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
                    return;
                }
            case 2:
                activity.startActivity(new Intent(activity, OtherAppActivity.class));
                return;
            case 3:
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://location-share.example")));
                    return;
                } catch (Exception unused2) {
                    Toast.makeText(activity.getApplicationContext(), "An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
                    return;
                }
            case 4:
                // A permission request is made only when hasLocationPermission is false and the
                // device runs Android 6.0 or later; in every other case the click does nothing.
                if (!activity.hasLocationPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LayoutCompat.requestPermissionsFor(activity, GpsCoordinatesActivity.REQUIRED_PERMISSIONS);
                    return;
                }
                return;
            case 5:
                activity.startActivity(new Intent(activity, GpsCoordinatesMapActivity.class));
                return;
            case 6:
                // Request code 1 is shared with the load screen in action 9, so results from both
                // arrive under the same code.
                activity.startActivityForResult(new Intent(activity, CoordinateConverterActivity.class), 1);
                return;
            case 7:
                // followLocation is set before any fix is looked up, so it stays set even when no
                // location is found.
                activity.followLocation = true;
                Location lastKnownLocation = activity.locationManager.getLastKnownLocation(activity.bestProvider);
                if (lastKnownLocation == null) {
                    // Falls back to the activity's own search when the best provider has no cached
                    // fix. If both return null, onLocationChanged is not called.
                    lastKnownLocation = activity.findLastKnownLocation();
                }
                if (lastKnownLocation != null) {
                    activity.onLocationChanged(lastKnownLocation);
                    return;
                }
                return;
            case 8:
                LayoutInflater inflater = LayoutInflater.from(activity);
                View promptsView = inflater.inflate(R.layout.prompt, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(promptsView);
                EditText editText = (EditText) promptsView.findViewById(R.id.userInput);
                TextView textView = (TextView) promptsView.findViewById(R.id.textView);
                TextView coordinatesView = (TextView) promptsView.findViewById(R.id.textCoordinates);
                TextView addressView = (TextView) promptsView.findViewById(R.id.textAddress);
                coordinatesView.setText("Lat: " + String.valueOf(activity.latitude) + "\nLng: " + String.valueOf(activity.longitude));
                addressView.setText(activity.currentAddress);
                textView.setText("Save place as");
                // The dialog ignores back presses and outside taps. OK passes this listener and
                // the name field to SaveDialogClickListener, and Cancel goes to
                // DismissDialogListener.
                builder.setCancelable(false).setPositiveButton("OK", new SaveDialogClickListener(this, editText, 0)).setNegativeButton("Cancel", new DismissDialogListener(0));
                builder.create().show();
                return;
            case 9:
                activity.startActivityForResult(new Intent(activity, LoadGpsCoordinatesActivity.class), 1);
                return;
            case 10:
                // Settings uses request code 0, which is distinct from the code 1 used by the
                // converter and load screens.
                activity.startActivityForResult(new Intent(activity, GpsCoordinatesSettingsActivity.class), 0);
                return;
            case 11:
                // Opens the same page as action 3, but here a failure to start the activity is not
                // caught.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://location-share.example")));
                return;
            default:
                String copyText;
                // Reads the on-screen decimal text views rather than the latitude and longitude
                // fields used for sharing. Option 1 copies the coordinates, option 2 the address,
                // and anything else both. For example, with 1.5, 2.5 and address Main St, option 1
                // gives 1.5,2.5, and the default gives 1.5,2.5 with Main St on the next line.
                if (activity.copyTextOption.equals("1")) {
                    StringBuilder sb8 = new StringBuilder("");
                    sb8.append(activity.latitudeDecimalText.getText().toString());
                    sb8.append(",");
                    sb8.append(activity.longitudeDecimalText.getText().toString());
                    copyText = sb8.toString();
                } else if (!activity.copyTextOption.equals("2")) {
                    String coordinates = activity.latitudeDecimalText.getText().toString() + "," + activity.longitudeDecimalText.getText().toString();
                    copyText = coordinates + "\n" + activity.addressText.getText();
                } else {
                    StringBuilder sb9 = new StringBuilder("");
                    sb9.append((Object) activity.addressText.getText());
                    copyText = sb9.toString();
                }
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text label", copyText));
                // The toast repeats the whole copied text, which may span two lines.
                Toast.makeText(activity.getApplicationContext(), copyText + " is copied to clipboard, you can paste anywhere you want", Toast.LENGTH_LONG).show();
                return;
        }
    }
}
