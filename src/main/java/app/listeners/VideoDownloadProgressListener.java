package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.VIdeoViewerActivity;

import f.d.d_2;
import f.d.g_2;

import java.util.Objects;

/**
 * Turns each progress report into a whole percent for the notification, label and bar.
 */
public final  class VideoDownloadProgressListener implements d_2 {
    public final VIdeoViewerActivity activity;
    public final e.i.b.n_2 notification;

    public VideoDownloadProgressListener(VIdeoViewerActivity activity, e.i.b.n_2 notification) {
        this.activity = activity;
        this.notification = notification;
    }

    @Override
    public final void a(g_2 progressInfo) {
        VIdeoViewerActivity activity = this.activity;
        e.i.b.n_2 notification = this.notification;
        Objects.requireNonNull(activity);
        // Multiplying before dividing keeps precision. For example, 1 * 100 / 3 gives 33, whereas
        // 1 / 3 * 100 would give 0.
        long percent = (progressInfo.b * 100L) / progressInfo.d;
        notification.i(100, (int) percent, false);
        notification.c(percent + "%");
        System.out.println(percent);
        activity.tvPercentage.setText(percent + "%");
        activity.progressBar.setProgress((int) percent);
    }
}
