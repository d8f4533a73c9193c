/*
 * Receives progress callbacks from the downloader library for one request and mirrors them onto
 * the owning fragment's progress bar and percentage label.
 */
package app.download.ui;

public final class DownloadProgressListener implements com.downloader.OnProgressListener {
    /**
     * Each callback writes straight into this fragment's views.
     */
    public final FacebookDownloadFragment fragment;

    public DownloadProgressListener(FacebookDownloadFragment facebookDownloadFragment) {
        this.fragment = facebookDownloadFragment;
    }

    @Override
    public final void onProgress(com.downloader.Progress progress) {
        FacebookDownloadFragment facebookDownloadFragment = this.fragment;
        // Multiplying before dividing keeps integer precision: 512 and 2048 give 25. An unknown
        // total (0 or less) shows 0.
        long percent = progress.totalBytes > 0 ? (progress.currentBytes * 100L) / progress.totalBytes : 0;
        // The bar and the label get the same whole-number percent; the label adds a percent sign,
        // so 25 shows as "25%".
        facebookDownloadFragment.progressBar.setProgress((int) percent);
        facebookDownloadFragment.progressText.setText(String.valueOf(percent) + "%");
    }
}
