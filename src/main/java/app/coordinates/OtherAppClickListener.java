/*
 * Opens a fixed app's details page on the Play Store website when a view is clicked. Every kind
 * runs the same steps, so the kind does not change the outcome. A failure to start a viewer is
 * turned into a toast instead of a crash.
 */
package app.coordinates;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.branonix.gpscoordinates.OtherAppActivity;

/**
 * An {@link View.OnClickListener} used to open another app's page in the Play Store.
 */
public final class OtherAppClickListener implements View.OnClickListener
{
    /**
     * Picks a branch in onClick, though all three branches are identical.
     */
    public final int kind;
    /**
     * Used both to start the viewer and as the context for the toast.
     */
    public final OtherAppActivity activity;

    public OtherAppClickListener(OtherAppActivity activity, int kind)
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
                try
                {
                    String packageName = "com.investmentcalculator.financialcalculator";
                    // The https URL lets the system resolve the ACTION_VIEW intent to either the
                    // Play Store app or a browser.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + packageName)));
                }
                catch (Exception e)
                {
                    // Reached when startActivity throws, typically ActivityNotFoundException when
                    // no installed app handles the link. The long toast informs the user, and the
                    // click otherwise does nothing.
                    Toast.makeText(activity.getApplicationContext(),"An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 1:
            {
                try
                {
                    String packageName = "com.investmentcalculator.financialcalculator";
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + packageName)));
                }
                catch (Exception e)
                {
                    Toast.makeText(activity.getApplicationContext(),"An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
                }
                break;
            }
            default:
            {
                try
                {
                    String packageName = "com.investmentcalculator.financialcalculator";
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + packageName)));
                }
                catch (Exception e)
                {
                    Toast.makeText(activity.getApplicationContext(),"An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
