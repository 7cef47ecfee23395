/*
 * Runs the action behind each button of the map screen, chosen by the kind given at construction.
 * Kinds 0, 2 and 3 start other screens for a result, and kind 1 recentres on the last known
 * position. Kind 4 opens a dialog to save the current place, kind 5 shares the position through a
 * chooser, and any other kind copies it to the clipboard. All of them read or write state held on
 * the map activity, such as its coordinates, address, share and copy options and displayed text
 * views.
 */
package app.coordinates;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.branonix.gpscoordinates.CoordinateConverterActivity;
import com.branonix.gpscoordinates.GpsCoordinatesMapActivity;
import com.branonix.gpscoordinates.GpsCoordinatesSettingsActivity;
import com.branonix.gpscoordinates.LoadGpsCoordinatesActivity;
import com.branonix.gpscoordinates.R;

/**
 * An {@link android.view.View.OnClickListener} used in the map activity to click the different
 * menu buttons for GUI items.
 */
public final class MapButtonClickListener implements View.OnClickListener
{
    /**
     * Selects the action in onClick; each button gets its own instance with a fixed kind.
     */
    public final int kind;
    public final GpsCoordinatesMapActivity activity;

    public MapButtonClickListener(GpsCoordinatesMapActivity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        switch (kind)
        {
            case 0:
            {
                Intent searchIntent = new Intent(activity, CoordinateConverterActivity.class);

                String title = "Search";
                String addressTitle = "Search Via Address";
                String latLongTitle = "Search Via Lat Long";

                // The three extras give the converter screen its title and the labels of its two
                // search modes.
                searchIntent.putExtra("com.branonix.gpscoordinates.Title", title);
                searchIntent.putExtra("com.branonix.gpscoordinates.Address", addressTitle);
                searchIntent.putExtra("com.branonix.gpscoordinates.LatLong", latLongTitle);

                // Start the search activity
                activity.startActivityForResult(searchIntent, 1);
                break;
            }
            case 1:
            {
                // Follow mode is set before a location is fed in, so onLocationChanged already
                // sees it turned on.
                activity.followLocation = true;
                // Tries the activity's current provider first and falls back to
                // getBestLastKnownLocation. When neither has a fix, nothing happens on this click.
                Location loc = activity.locationManager.getLastKnownLocation(activity.provider);

                if(loc == null)
                    loc = activity.getBestLastKnownLocation();

                if (loc != null)
                    activity.onLocationChanged(loc);
                break;
            }
            case 2:
            {
                Intent settingsIntent = new Intent(activity, GpsCoordinatesSettingsActivity.class);
                activity.startActivityForResult(settingsIntent,0);
                break;
            }
            case 3:
            {
                // Uses request code 1, the same code kind 0 uses for the search screen.
                activity.startActivityForResult(new Intent(activity, LoadGpsCoordinatesActivity.class), 1);
                break;
            }
            case 4:
            {
                LayoutInflater li = LayoutInflater.from(activity);
                View promptsView = li.inflate(R.layout.prompt, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setView(promptsView);

                final EditText userInput = (EditText) promptsView.findViewById(R.id.userInput);
                final TextView textView = (TextView) promptsView.findViewById(R.id.textView);
                final TextView coordinates = (TextView) promptsView.findViewById(R.id.textCoordinates);
                final TextView address = (TextView) promptsView.findViewById(R.id.textAddress);

                // Shows the coordinates and address being saved, read from the activity at the
                // moment the dialog opens.
                coordinates.setText("Lat: " + activity.latitude + "\nLng: " + activity.longitude);
                address.setText(activity.address);

                // The dialog built next cannot be cancelled by back or an outside tap, so it
                // closes only through its buttons. OK saves the typed name via
                // SaveDialogClickListener kind 1, and Cancel goes through DismissDialogListener
                // kind 1.
                textView.setText("Save place as");
                // set dialog buttons
                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton("OK", new SaveDialogClickListener(this, userInput, 1))
                        .setNegativeButton("Cancel", new DismissDialogListener(1));
                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();


                // show it
                alertDialog.show();
                break;
            }
            case 5:
            {
                double longitude, latitude;
                String currentAddress;
                longitude = activity.longitude;
                latitude = activity.latitude;
                currentAddress = activity.address;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                String packageName = activity.getPackageName();
                // The link carries the position as lat and lng query parameters in Java's default
                // double formatting.
                String webUrl = "https://www.app-site.example/my-location.php?lat=" + latitude + "&lng=" + longitude;

                // An empty custom message adds no prefix; otherwise the message heads the text,
                // followed by a colon and a newline.
                String text = activity.customMessage.equals("") ? "" : activity.customMessage + ": \n";

                // The share option picks the body: 1 link, 2 coordinates, 3 address, 4 address and
                // link, 5 address and coordinates, 6 coordinates and link, and any other value all
                // three. For example, message "Here", option 2, lat 1.5 and lng 2.5 give "Here:
                // \nLat: 1.5, Lng: 2.5".
                if (activity.shareTextOption.equals("1"))
                {
                    text = text + webUrl;
                }
                else if (activity.shareTextOption.equals("2"))
                {
                    text = text + "Lat: " + latitude + ", Lng: " + longitude;
                }
                else if (activity.shareTextOption.equals("3"))
                {
                    text = text + currentAddress;
                }
                else if (activity.shareTextOption.equals("4"))
                {
                    text = text + currentAddress + "\n" + webUrl;
                }
                else if (activity.shareTextOption.equals("5"))
                {
                    text = text + currentAddress + "\nLat: " + latitude + ", Lng: " + longitude;
                }
                else if (activity.shareTextOption.equals("6"))
                {
                    text = text + "Lat: " + latitude + ", Lng: " + longitude + "\n" + webUrl;
                }
                else
                {
                    text = text + currentAddress + "\nLat: " + latitude + ", Lng: " + longitude +
                            "\n" + webUrl;
                }

                // The subject falls back to a fixed phrase when no custom message is set.
                String shareSubject = activity.customMessage.equals("") ? "I am at" : activity.customMessage;

                sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                activity.startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;
            }
            default:
            {
                String textToCopy = "";
                // Copy option 2 takes the address, 1 the coordinates, and anything else both, with
                // the address on the next line.
                if (activity.copyTextOption.equals("2"))//Copy Address Only
                {
                    textToCopy = textToCopy + activity.txtAddress.getText();
                }
                else if (activity.copyTextOption.equals("1"))//Copy Latitude Longitude Only
                {
                    // Strips the labels and spaces from the shown location text, so a text such as
                    // "Latitude: 1.5 Longitude: 2.5" becomes "1.5,2.5".
                    textToCopy = textToCopy + activity.txtLocation.getText().toString().replace("Latitude:", "").replace("Longitude:", ",").replace(" ", "");
                }
                else//Copy Latitude Longitude + Address
                {
                    textToCopy = textToCopy + activity.txtLocation.getText().toString().replace("Latitude:", "").replace("Longitude:", ",").replace(" ", "");
                    textToCopy = textToCopy + "\n" + activity.txtAddress.getText();
                }

                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text label", textToCopy);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity.getApplicationContext(), textToCopy + " is copied to clipboard, you can paste anywhere you want", Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
