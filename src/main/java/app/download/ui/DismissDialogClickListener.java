/*
 * Click listener that closes the owning fragment's image dialog. It does nothing while the
 * activity is finishing or when the dialog is null or already hidden; any exception, such as a
 * null activity, is printed and ignored.
 */
package app.download.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final FacebookDownloadFragment fragment;

    public DismissDialogClickListener(FacebookDownloadFragment fragment0) {
        fragment = fragment0;
    }

    @Override
    public final void onClick(View view) {
        FacebookDownloadFragment owner = fragment;
        try {
            if (!owner.getActivity().isFinishing()) {
                Dialog dialog = owner.imageDialog;
                if (dialog != null && dialog.isShowing()) {
                    owner.imageDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
