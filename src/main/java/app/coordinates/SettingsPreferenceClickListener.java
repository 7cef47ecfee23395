/*
 * Performs the action behind several entries of the settings screen, selected by kind. Kind 0
 * opens this app's own store page using its package name, kind 1 opens a fixed other app's store
 * page, and kind 2 opens a website. Any other kind shares a recommendation of the app through a
 * chooser. Each branch returns false, reporting the click as not handled.
 */
package app.coordinates;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.widget.Toast;

import com.branonix.gpscoordinates.GpsCoordinatesSettingsActivity;

public final class SettingsPreferenceClickListener implements Preference.OnPreferenceClickListener
{
    /**
     * Fixed per preference at construction; it decides which branch onPreferenceClick runs.
     */
    public final int kind;
    public final GpsCoordinatesSettingsActivity activity;

    public SettingsPreferenceClickListener(GpsCoordinatesSettingsActivity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        switch (kind)
        {
            case 0:
            {
                try
                {
                    // Building the link from getPackageName keeps it pointing at whatever package
                    // this build is installed as.
                    String packageName = activity.getPackageName();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + packageName)));
                }
                catch (Exception e)
                {
                    // Starting a viewer throws when nothing handles the link, and the error
                    // becomes a long toast rather than a crash.
                    Toast.makeText(activity.getApplicationContext(),"An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
                }
                // Returning false lets the preference go on with its default click handling.
                return false;
            }
            case 1:
            {
                try
                {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.investmentcalculator.financialcalculator")));
                }
                catch (Exception e)
                {
                    Toast.makeText(activity.getApplicationContext(),"An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
                }
                return false;
            }
            case 2:
            {
                try
                {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://www.app-site.example")));
                }
                catch (Exception e)
                {
                    Toast.makeText(activity.getApplicationContext(),"An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
                }
                return false;
            }
            default:
            {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String packageName = activity.getPackageName();
                // The share text embeds the store link for this package, so recipients get a
                // direct link to the app.
                String shareBodyText = "Hey, check out this great Gps Coordinates app for android. https://play.google.com/store/apps/details?id=" + packageName;
                sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Best Latitude Longitude App on Android");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                activity.startActivity(Intent.createChooser(sendIntent, "Share via"));

                return false;
            }
        }
    }
}
