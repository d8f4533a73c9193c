/*
 * Dialog button handler that only dismisses the dialog it was clicked in; one shared, stateless
 * instance serves every caller.
 */
package app.listeners;

import android.content.DialogInterface;

public final class AlbumCancelListener implements DialogInterface.OnClickListener {
    public static final AlbumCancelListener instance = new AlbumCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
