/*
 * Sets the Instagram fragment's noInternetShown flag back to false whenever the dialog it is
 * registered on is dismissed, however that happens.
 */
package app.download.ui;

import android.content.DialogInterface;

public final class DismissResetListener implements DialogInterface.OnDismissListener {
    public final InstagramDownloadFragment owner;

    public DismissResetListener(InstagramDownloadFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.owner.noInternetShown = false;
    }
}
