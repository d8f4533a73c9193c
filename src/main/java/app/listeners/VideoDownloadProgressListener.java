/*
 * Copies download progress from the downloader library into a notification builder and into the
 * video viewer's percentage text and progress bar. Each callback computes one whole percent and
 * writes that same value to all three places and to standard output.
 */
package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.VIdeoViewerActivity;

import androidx.core.app.NotificationCompat;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import java.util.Objects;

public final  class VideoDownloadProgressListener implements OnProgressListener {
    public final VIdeoViewerActivity activity;
    public final NotificationCompat.Builder notification;

    public VideoDownloadProgressListener(VIdeoViewerActivity activity, NotificationCompat.Builder notification) {
        this.activity = activity;
        this.notification = notification;
    }

    @Override
    public final void onProgress(Progress progressInfo) {
        Objects.requireNonNull(activity);
        // Multiplying before dividing keeps precision. For example, 1 * 100 / 3 gives 33, whereas
        // 1 / 3 * 100 would give 0. An unknown total (0 or less) gives 0.
        long percent = progressInfo.totalBytes > 0 ? (progressInfo.currentBytes * 100L) / progressInfo.totalBytes : 0;
        // A maximum of 100 with indeterminate off lets the percent serve directly as the progress
        // value; for example, 33 shows a third filled.
        notification.setProgress(100, (int) percent, false);
        notification.setContentText(percent + "%");
        System.out.println(percent);
        activity.tvPercentage.setText(percent + "%");
        // While currentBytes is at most totalBytes, percent stays between 0 and 100, so the int
        // cast keeps its value.
        activity.progressBar.setProgress((int) percent);
    }
}
