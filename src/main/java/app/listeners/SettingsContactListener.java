package app.listeners;

import android.content.Intent;

import com.dorraro.downloader.video.image.saver.activity.ContactUsActivity;
import com.dorraro.downloader.video.image.saver.activity.Setting_Activity;

import java.util.Objects;

/**
 * Opens the contact screen. The same two intent flags are used when a low rating redirects
 * there, so keep both places matching.
 */
public final class SettingsContactListener implements android.view.View.OnClickListener {
    public final Setting_Activity activity;

    public SettingsContactListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, ContactUsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }
}
