/*
 * Dialog confirm handler that logs out: it clears the stored login flag and session values in
 * SharePrefs, then updates the fragment's login switch and lists to match, and closes the dialog.
 */
package app.download.ui;

import android.content.DialogInterface;
import android.view.View;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.utils.SharePrefs;

public class LogoutClickListener implements DialogInterface.OnClickListener {
    public final InstagramDownloadFragment owner;

    public LogoutClickListener(InstagramDownloadFragment instaFragment) {
        this.owner = instaFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SharePrefs.getInstance(this.owner.context).putBoolean(SharePrefs.ISINSTALOGIN, false);
        // Cookie, CSRF token, session id and user id are each written as empty strings.
        SharePrefs.getInstance(this.owner.context).putString(SharePrefs.COOKIES, "");
        SharePrefs.getInstance(this.owner.context).putString(SharePrefs.CSRF, "");
        SharePrefs.getInstance(this.owner.context).putString(SharePrefs.SESSIONID, "");
        SharePrefs.getInstance(this.owner.context).putString(SharePrefs.USERID, "");
        // The switch follows the flag as read back from SharePrefs; with false written above, the
        // else branch hides the user and story lists, restores the view_stories label and shows
        // the login prompt.
        if (SharePrefs.getInstance(this.owner.context).getBoolean(SharePrefs.ISINSTALOGIN)) {
            this.owner.loginSwitch.setChecked(true);
        } else {
            this.owner.loginSwitch.setChecked(false);
            this.owner.userList.setVisibility(View.GONE);
            this.owner.storiesList.setVisibility(View.GONE);
            this.owner.storiesText.setText(this.owner.context.getResources().getText(R.string.view_stories));
            this.owner.loginText.setVisibility(View.VISIBLE);
            this.owner.loginLayout.setVisibility(View.VISIBLE);
        }
        dialogInterface.cancel();
    }
}
