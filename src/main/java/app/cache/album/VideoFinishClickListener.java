/*
 * Closes the video activity on any click by calling finish on it.
 */
package app.cache.album;

import android.view.View;

import com.dorraro.downloader.video.image.saver.wclearcatch.Video_View;

public class VideoFinishClickListener implements View.OnClickListener {
    public final Video_View videoView;

    public VideoFinishClickListener(Video_View videoView2) {
        this.videoView = videoView2;
    }

    @Override
    public void onClick(View view) {
        // finish returns control to whatever activity sits below this one in the task.
        this.videoView.finish();
    }
}
