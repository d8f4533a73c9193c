/*
 * Retry button of the Facebook fragment's no-connection dialog. When the fragment reports it is
 * online, it fetches media again and closes the dialog. Otherwise it shows a "No Internet
 * Connection" toast and leaves the dialog open.
 */
package app.download.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class ConnectivityClickListener implements View.OnClickListener {
    public final FacebookDownloadFragment owner;

    public final Dialog dialog;

    public ConnectivityClickListener(FacebookDownloadFragment fragment, Dialog dialog) {
        this.owner = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FacebookDownloadFragment fragment = this.owner;
        Dialog dialog = this.dialog;
        if (fragment.isOnline()) {
            fragment.fetchMedia();
            try {
                // The finishing check and the catch stop a dismiss on a closing activity from
                // failing the whole tap.
                if ((!fragment.getActivity().isFinishing()) && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(fragment.getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
