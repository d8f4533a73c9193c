/*
 * Closes only the exit screen on click, unlike ExitAppListener, which also finishes the activities
 * below it.
 */
package app.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.activity.Exit_Activity;

public final class ExitListener implements View.OnClickListener {

    public final Exit_Activity exitActivity;

    public ExitListener(Exit_Activity exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    public final void onClick(View view) {
        this.exitActivity.finish();
    }

}
