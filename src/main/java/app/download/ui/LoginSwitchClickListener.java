/*
 * Decides on each tap from the ISINSTALOGIN flag in SharePrefs, so a login or logout recorded
 * elsewhere takes effect on the next tap without rebinding. All dialog text comes from the
 * fragment's string resources. The negative button reuses the shared DismissClickListener.instance
 * instead of creating a listener.
 */
package app.download.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.LoginActivity;
import com.dorraro.downloader.video.image.saver.utils.SharePrefs;

public final class LoginSwitchClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment owner;

    public LoginSwitchClickListener(InstagramDownloadFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        InstagramDownloadFragment fragment = this.owner;
        // fragment.context serves both the preference read and the dialog builder, so it has to be
        // set before a tap arrives.
        context = fragment.context;
        // With the stored login flag set, a dialog asks first and Yes runs LogoutClickListener.
        // Otherwise the login screen opens.
        if (SharePrefs.getInstance(context).getBoolean(SharePrefs.ISINSTALOGIN)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.context);
            dialog.setPositiveButton(fragment.getResources().getString(R.string.yes), new LogoutClickListener(fragment));
            dialog.setNegativeButton(fragment.getResources().getString(R.string.cancel), DismissClickListener.instance);
            AlertDialog alertDialog = dialog.create();
            alertDialog.setTitle(fragment.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
            // A detached fragment returns null from getActivity; that exception, like one thrown
            // by show, is caught and logged, so the tap then shows nothing.
            try {
                // No dialog is shown while the activity is finishing.
                if (!fragment.getActivity().isFinishing()) {
                    alertDialog.show();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The login result comes back to this fragment with request code 100.
            fragment.startActivityForResult(new Intent(fragment.context, LoginActivity.class), 100);
        }
    }
}
