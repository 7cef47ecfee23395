/*
 * Handles the positive button of the save and delete dialogs; the kind decides how the stored
 * listener and target are cast. Kinds 0 and 1 read a name from an EditText and save the current
 * position through the main menu's or the map screen's data source. Any other kind takes a list
 * position, deletes the place's database row, and removes it from the adapter.
 */
package app.coordinates;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

/**
 * The OnClickListener for the positive buttons of the save and delete dialogs.
 */
public final class SaveDialogClickListener implements DialogInterface.OnClickListener
{
    public final int kind;
    public final View.OnClickListener listener;
    /**
     * An EditText for kinds 0 and 1 and an Integer list position otherwise; a mismatched type
     * throws ClassCastException.
     */
    public final Object target;

    public SaveDialogClickListener(View.OnClickListener listener, Object target, int kind)
    {
        this.kind = kind;
        this.listener = listener;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (kind)
        {
            case 0:
            {
                MainMenuClickListener mListener = (MainMenuClickListener) listener;
                EditText userInput = (EditText) target;

                String placeName = userInput.getText().toString();
                // Single quotes are stripped before the empty check, so "Cafe's" is saved as
                // "Cafes", and a name made only of quotes saves nothing.
                placeName = placeName.replace("'","");
                if (placeName != null && !placeName.isEmpty())
                    mListener.activity.dataSource.savePlace(placeName, mListener.activity.latitude, mListener.activity.longitude, mListener.activity.currentAddress);
                break;
            }
            case 1:
            {
                MapButtonClickListener mListener = (MapButtonClickListener) listener;
                EditText userInput = (EditText) target;

                String placeName = userInput.getText().toString();
                placeName = placeName.replace("'","");
                if (placeName != null && !placeName.isEmpty())
                    mListener.activity.dataSource.savePlace(placeName, mListener.activity.latitude, mListener.activity.longitude, mListener.activity.address);
                break;
            }
            default:
            {
                DeletePlaceClickListener dListener = (DeletePlaceClickListener) listener;

                Integer numberPosition = (Integer) target;

                Context context = dListener.adapter.context;
                GpsDatabaseHelper dbHelper = new GpsDatabaseHelper(context);
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // Deletes by the row id captured when the row was bound, e.g. id 7 gives the
                // clause "_id=7". This runs before the position check.
                db.delete("GPS_Coordinates", "_id="+dListener.rowId, null);
                dbHelper.close();

                // The list entry is removed, the list refreshed and the dialog dismissed only when
                // the position lies in 0 to size-1.
                if (numberPosition >= 0 && numberPosition <= dListener.adapter.places.size()-1)
                {
                    dListener.adapter.places.remove(numberPosition.intValue());
                    dListener.adapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
