package app.adapters;

public final class DownloadProgressListener implements f.d.d_2 {
    public final WhatsAppStatusAdapter adapter;

    public DownloadProgressListener(WhatsAppStatusAdapter whatsAppStatusAdapter) {
        this.adapter = whatsAppStatusAdapter;
    }

    @Override
    public final void a(f.d.g_2 progress) {
        WhatsAppStatusAdapter whatsAppStatusAdapter = this.adapter;
        // Multiplying before dividing keeps the integer percent: b=50 and d=200 give 25 rather
        // than 0.
        long percent = (progress.b * 100L) / progress.d;
        whatsAppStatusAdapter.progressDialog.setMessage("Downloading..." + percent + "%");
    }
}
