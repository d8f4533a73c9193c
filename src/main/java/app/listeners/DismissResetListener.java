/*
 * Resets the main activity's check flag to false whenever the dialog is dismissed, no matter how
 * it was closed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dorraro.downloader.video.image.saver.activity.MainActivity;

public final class DismissResetListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;

    public DismissResetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.check = false;
    }
}
