/*
 * Retry button of the Instagram fragment's no-connection dialog. When online, it closes the dialog
 * unless the activity is finishing, then starts the download again. When offline, it shows a toast
 * and keeps the dialog open.
 */
package app.download.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class RetryClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment owner;

    public final Dialog dialog;

    public RetryClickListener(InstagramDownloadFragment fragment, Dialog dialog) {
        this.owner = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        InstagramDownloadFragment fragment = this.owner;
        Dialog noInternet = this.dialog;
        if (fragment.isOnline()) {
            try {
                // A failed dismiss is only printed, so startDownload still runs after it.
                if(!fragment.getActivity().isFinishing())
                    if (noInternet != null && noInternet.isShowing()) {
                        noInternet.dismiss();
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.startDownload();
            return;
        }
        Toast.makeText(fragment.context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
