/*
 * On click, dismisses the given dialog once the main activity reports an available network;
 * otherwise it shows a short no-connection toast and leaves the dialog open.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.dorraro.downloader.video.image.saver.activity.MainActivity;

public final class NetworkDismissListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public NetworkDismissListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        if (activity.isNetworkAvailable()) {
            try {
                // The dismiss is skipped for a finishing activity or a null or hidden dialog, and
                // any exception is printed rather than thrown.
                if (!activity.isFinishing() && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(MainActivity.context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
