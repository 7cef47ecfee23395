/*
 * Closes a dialog when one of its buttons is clicked. Kinds 0 and 1 cancel it, which also fires
 * any on-cancel listener, and every other kind only dismisses it.
 */
package app.coordinates;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener
{
    public final int kind;

    public DismissDialogListener(int kind)
    {
        this.kind = kind;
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
            case 1:
            {
                dialog.cancel();
                break;
            }
            default:
            {
                dialog.dismiss();
                break;
            }
        }
    }
}
