package app.download.ui;

/**
 * Turns download progress into a whole percentage for the fragment's bar and text.
 */
public final class DownloadProgressListener implements f.d.d_2 {
    public final FacebookDownloadFragment fragment;

    public DownloadProgressListener(FacebookDownloadFragment facebookDownloadFragment) {
        this.fragment = facebookDownloadFragment;
    }

    @Override
    public final void a(f.d.g_2 progress) {
        FacebookDownloadFragment facebookDownloadFragment = this.fragment;
        // Multiplying before dividing keeps integer precision: 512 and 2048 give 25. A zero
        // divisor throws ArithmeticException.
        long percent = (progress.b * 100L) / progress.d;
        facebookDownloadFragment.progressBar.setProgress((int) percent);
        facebookDownloadFragment.progressText.setText(String.valueOf(percent) + "%");
    }
}
