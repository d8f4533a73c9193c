/*
 * Stateless button handler shared through one instance; cancel, unlike dismiss, also fires any
 * cancel listener set on the dialog before closing it.
 */
package app.download.ui;

import android.content.DialogInterface;

/**
 * Shared handler that only cancels the dialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
