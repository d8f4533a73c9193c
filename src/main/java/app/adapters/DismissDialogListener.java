/*
 * Negative-button handler that just dismisses the clicked dialog; it holds no state, so one static
 * instance can serve any number of dialogs.
 */
package app.adapters;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
