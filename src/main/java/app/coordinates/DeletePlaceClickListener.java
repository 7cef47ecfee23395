/*
 * Handles a tap on a saved place's delete button by first asking for confirmation. Only the YES
 * button, through SaveDialogClickListener kind 2, removes the place from the database and from the
 * list.
 */
package app.coordinates;

import android.app.AlertDialog;
import android.view.View;

/**
 * An {@link android.view.View.OnClickListener} used to click rows from places to remove the
 * selected places from the {@link android.widget.ListView}.
 */
public final class DeletePlaceClickListener implements View.OnClickListener
{
    public final PlaceListAdapter adapter;
    public final String placeName;
    public final long rowId;

    public DeletePlaceClickListener(PlaceListAdapter adapter, String placeName, long rowId)
    {
        this.adapter = adapter;
        this.placeName = placeName;
        this.rowId = rowId;
    }

    @Override
    public final void onClick(View v)
    {
        // The tag holds the row's list position, which PlaceListAdapter sets each time it binds
        // this row.
        final Integer positionToRemove = (Integer)v.getTag();
        AlertDialog.Builder b = new AlertDialog.Builder(adapter.context);
        b.setMessage("Are you sure you want to delete " + placeName);
        b.setPositiveButton("YES", new SaveDialogClickListener(this, positionToRemove, 2));
        // Kind 2 makes NO dismiss the dialog and leave the place untouched.
        b.setNegativeButton("NO", new DismissDialogListener(2));
        b.show();
    }

}
