/*
 * Click handler that opens the help screen from the home activity with an explicit intent. The
 * requireNonNull check makes a missing activity fail at the tap rather than inside Intent
 * creation.
 */
package app.home.listeners;

import android.content.Intent;

import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_Help;
import com.dorraro.downloader.video.image.saver.ad_text.activity.Activity_Home;

import java.util.Objects;

public final class HelpClickListener implements android.view.View.OnClickListener {
    public final Activity_Home activity;

    public HelpClickListener(Activity_Home activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, Activity_Help.class));
    }
}
