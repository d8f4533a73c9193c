/*
 * Click handler that forwards to the activity's onBackPressed, so the bound view acts like the
 * system back key.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.Setting_Activity;

public final class SettingBackListener implements View.OnClickListener {
    public final Setting_Activity activity;

    public SettingBackListener(Setting_Activity setting_Activity) {
        this.activity = setting_Activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
