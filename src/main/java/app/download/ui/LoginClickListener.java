/*
 * Launches LoginActivity from the download fragment when its login control is tapped.
 */
package app.download.ui;

import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment fragment;

    public LoginClickListener(InstagramDownloadFragment instaFragment) {
        this.fragment = instaFragment;
    }

    @Override
    public final void onClick(View view) {
        InstagramDownloadFragment instaFragment = this.fragment;
        // Started through the fragment, so the result comes back to the fragment's
        // onActivityResult under request code 100.
        instaFragment.startActivityForResult(new Intent(instaFragment.context, LoginActivity.class), 100);
    }
}
