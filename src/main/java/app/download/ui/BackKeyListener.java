/*
 * Handles back presses on a dialog shown by InstagramDownloadFragment itself, so the fragment's
 * noInternetShown flag stays in step with that dialog.
 */
package app.download.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key closes the dialog and clears noInternetShown. Other keys are returned unhandled.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final InstagramDownloadFragment fragment;
    public final Dialog dialog;

    public BackKeyListener(InstagramDownloadFragment instaFragment, Dialog dialog) {
        this.fragment = instaFragment;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        InstagramDownloadFragment instaFragment = this.fragment;
        Dialog dialog = this.dialog;
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // A finishing activity skips both steps; a detached fragment's null activity
                // throws here and lands in the catch.
                if (!instaFragment.getActivity().isFinishing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    instaFragment.noInternetShown = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set even when the steps were skipped or threw, so the dialog's default back handling
            // never runs. Android calls this for both key down and key up, so one press runs the
            // block twice; the second pass finds the dialog already closed.
            handled = true;
        }
        return handled;
    }
}
