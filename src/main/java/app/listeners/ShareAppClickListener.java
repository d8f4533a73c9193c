/*
 * Click handler that builds a plain-text send intent and opens it in the system chooser. The app
 * name is the subject, and a short message with a store link is the body.
 */
package app.listeners;

import android.content.Intent;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.activity.Setting_Activity;

/**
 * Shares the app's store link as plain text through a chooser.
 */
public final class ShareAppClickListener implements android.view.View.OnClickListener {
    public final Setting_Activity activity;

    public ShareAppClickListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The link is built from getPackageName, so it always names the installed package rather
        // than a fixed id.
        intent.putExtra(Intent.EXTRA_TEXT, "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
