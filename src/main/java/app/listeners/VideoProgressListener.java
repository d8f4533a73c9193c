package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.Video_View;

import f.d.d_2;
import f.d.g_2;

import java.util.Objects;

/**
 * Download progress callback for the video screen.
 */
public final class VideoProgressListener implements d_2 {
    public final Video_View activity;

    public VideoProgressListener(Video_View video_View) {
        this.activity = video_View;
    }

    @Override
    public final void a(g_2 progressInfo) {
        Video_View video_View = this.activity;
        Objects.requireNonNull(video_View);
        // The percentage is multiplied before dividing, so b=300 and d=1200 give
        // "Downloading...25%". d must be non-zero.
        video_View.progressDialog.setMessage("Downloading..." + ((progressInfo.b * 100L) / progressInfo.d) + "%");
    }
}
