package app.adapters;

public final class DownloadProgressListener implements com.downloader.OnProgressListener {
    public final InstaStoryAdapter adapter;

    public DownloadProgressListener(InstaStoryAdapter whatsAppStatusAdapter) {
        this.adapter = whatsAppStatusAdapter;
    }

    @Override
    public final void onProgress(com.downloader.Progress progress) {
        InstaStoryAdapter whatsAppStatusAdapter = this.adapter;
        // Multiplying before dividing keeps the integer percent: currentBytes=50 and totalBytes=200 give 25 rather
        // than 0. An unknown total (0 or less) shows 0.
        long percent = progress.totalBytes > 0 ? (progress.currentBytes * 100L) / progress.totalBytes : 0;
        whatsAppStatusAdapter.progressDialog.setMessage("Downloading..." + percent + "%");
    }
}
