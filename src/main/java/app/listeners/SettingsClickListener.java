/*
 * Opens Setting_Activity from the status-saver screen. REORDER_TO_FRONT brings an existing
 * instance forward instead of adding another, and NO_ANIMATION drops the transition.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.Activity_StatusSaver;
import com.dorraro.downloader.video.image.saver.activity.Setting_Activity;

import java.util.Objects;

public final  class SettingsClickListener implements View.OnClickListener {
    public final Activity_StatusSaver activity;

    public SettingsClickListener(Activity_StatusSaver activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Throws NullPointerException at once if the listener was built with a null activity.
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, Setting_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }
}
