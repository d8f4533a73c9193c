package app.listeners;

import com.dorraro.downloader.video.image.saver.activity.ImageViewerActivity;

import e.i.b.n_2;
import f.d.d_2;
import f.d.g_2;

import java.util.Objects;

/**
 * Download progress callback for the image viewer.
 */
public final class DownloadProgressListener implements d_2 {
    public final ImageViewerActivity activity;
    public final n_2 progressDialog;

    public DownloadProgressListener(ImageViewerActivity imageViewerActivity, n_2 progressDialog) {
        this.activity = imageViewerActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void a(g_2 progressInfo) {
        ImageViewerActivity imageViewerActivity = this.activity;
        n_2 progressDialog = this.progressDialog;
        Objects.requireNonNull(imageViewerActivity);
        // Multiply before dividing so integer division does not round small ratios to zero. For
        // example, b=512 and d=2048 give 25. d must be non-zero.
        long progress = (progressInfo.b * 100L) / progressInfo.d;
        // The same percentage goes to the dialog and to the activity's own label and bar.
        progressDialog.i(100, (int) progress, false);
        progressDialog.c(progress + "%");
        System.out.println(progress);
        imageViewerActivity.tvPercentage.setText(progress + "%");
        imageViewerActivity.progressBar.setProgress((int) progress);
    }
}
