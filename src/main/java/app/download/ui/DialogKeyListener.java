/*
 * Dismisses a fragment's dialog when the back key reaches it and clears the fragment's
 * noInternetShown flag. Every back key is consumed, even when the activity is finishing or the
 * steps throw.
 */
package app.download.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.Objects;

/**
 * Handles the back key on a dialog shown by FacebookDownloadFragment by dismissing it and resetting
 * noInternetShown.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final FacebookDownloadFragment fragment;
    public final Dialog dialog;

    public DialogKeyListener(FacebookDownloadFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        FacebookDownloadFragment fb = this.fragment;
        Dialog dialog = this.dialog;

        // No check is made on the event's action, so the down and up of one back press both run
        // the steps below; the isShowing check skips dismissal on the second pass.
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;

        try {
            // A detached fragment gives a null activity here, and the resulting exception is
            // caught below.
            if (!fb.getActivity().isFinishing()) {

                if (Objects.nonNull(dialog) && dialog.isShowing()) {
                    dialog.dismiss();
                }


                fb.noInternetShown = false;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }
}
