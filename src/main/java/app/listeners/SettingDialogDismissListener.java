/*
 * Click handler that holds one Dialog and dismisses it when the bound view is clicked.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class SettingDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public SettingDialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
