/*
 * Key listener for a main-activity dialog that intercepts the back key. On back it dismisses the
 * dialog, clears the activity's check flag and reports the key as handled; other keys return false
 * and pass through.
 */
package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dorraro.downloader.video.image.saver.activity.MainActivity;

import java.util.Objects;

public final class MainKeyListener implements DialogInterface.OnKeyListener {
    public final Dialog dialog;
    public final MainActivity activity;

    public MainKeyListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int key, KeyEvent event) {
        boolean handled = false;
        Objects.requireNonNull(activity);
        if (key == KeyEvent.KEYCODE_BACK) {
            try {
                if (!activity.isFinishing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    activity.check = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set even when dismissal throws, so back is consumed on both its down and up events.
            // The second event finds the dialog no longer showing and skips dismiss.
            handled = true;
        }

        return handled;
    }
}
