package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.Video_View;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import java.util.Objects;

/**
 * Download progress callback for the video screen.
 */
public final class VideoProgressListener implements OnProgressListener {
    public final Video_View activity;

    public VideoProgressListener(Video_View video_View) {
        this.activity = video_View;
    }

    @Override
    public final void onProgress(Progress progressInfo) {
        Objects.requireNonNull(activity);
        // The percentage is multiplied before dividing, so currentBytes=300 and totalBytes=1200 give
        // "Downloading...25%". An unknown total (0 or less) shows 0.
        activity.progressDialog.setMessage("Downloading..." + (progressInfo.totalBytes > 0 ? (progressInfo.currentBytes * 100L) / progressInfo.totalBytes : 0) + "%");
    }
}
