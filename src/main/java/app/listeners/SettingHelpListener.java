/*
 * Opens the Activity_Help screen from Setting_Activity when the bound view is clicked.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.Setting_Activity;
import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_Help;

import java.util.Objects;

public final class SettingHelpListener implements View.OnClickListener {
    public final Setting_Activity activity;

    public SettingHelpListener(Setting_Activity setting_Activity) {
        this.activity = setting_Activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // The activity is both the intent's context and the caller of startActivity; a null
        // activity has already failed on the check above.
        activity.startActivity(new Intent(activity, Activity_Help.class));
    }
}
