/*
 * Shared stateless click handler that dismisses the dialog whose button was pressed.
 */
package app.adapters;

import android.content.DialogInterface;

public final class DialogCloseListener implements DialogInterface.OnClickListener {

    public static final DialogCloseListener INSTANCE = new DialogCloseListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
