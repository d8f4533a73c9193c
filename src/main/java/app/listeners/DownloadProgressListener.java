package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.ImageViewerActivity;

import androidx.core.app.NotificationCompat;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import java.util.Objects;

/**
 * Download progress callback for the image viewer.
 */
public final class DownloadProgressListener implements OnProgressListener {
    public final ImageViewerActivity activity;
    public final NotificationCompat.Builder notification;

    public DownloadProgressListener(ImageViewerActivity imageViewerActivity, NotificationCompat.Builder notification) {
        this.activity = imageViewerActivity;
        this.notification = notification;
    }

    @Override
    public final void onProgress(Progress progressInfo) {
        Objects.requireNonNull(activity);
        // Multiply before dividing so integer division does not round small ratios to zero. For
        // example, currentBytes=512 and totalBytes=2048 give 25. An unknown total (0 or less)
        // gives 0.
        long progress = progressInfo.totalBytes > 0 ? (progressInfo.currentBytes * 100L) / progressInfo.totalBytes : 0;
        // The same percentage goes to the notification and to the activity's own label and bar.
        notification.setProgress(100, (int) progress, false);
        notification.setContentText(progress + "%");
        System.out.println(progress);
        activity.tvPercentage.setText(progress + "%");
        activity.progressBar.setProgress((int) progress);
    }
}
