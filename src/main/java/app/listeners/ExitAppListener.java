/*
 * On click, sets the shared app-open manager's isAdShow flag, then finishes the exit screen and
 * the activities below it in the task that share its affinity.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.Exit_Activity;
import com.dorraro.downloader.video.image.saver.utils.Utilities;

public final class ExitAppListener implements View.OnClickListener {

    public final Exit_Activity exitActivity;

    public ExitAppListener(Exit_Activity exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    public final void onClick(View view) {
        Utilities.appOpenManager.isAdShow = true;
        exitActivity.finish();
        exitActivity.finishAffinity();
    }
}
