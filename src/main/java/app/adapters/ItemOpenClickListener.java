/*
 * Row tap for an InstaDownloadAdapter item: it passes the captured position to the adapter's
 * listener through onPositionChanged, and does so only while paths is non-empty.
 */
package app.adapters;

import android.view.View;

public final class ItemOpenClickListener implements View.OnClickListener {
    public final InstaDownloadAdapter adapter;
    /**
     * Fixed when the listener is built and not updated if rows move later.
     */
    public final int position;

    public ItemOpenClickListener(InstaDownloadAdapter instaDownloadAdapter, int i) {
        this.adapter = instaDownloadAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InstaDownloadAdapter instaDownloadAdapter = this.adapter;
        int i = this.position;
        if (instaDownloadAdapter.paths.size() != 0) {
            instaDownloadAdapter.listener.onPositionChanged(i);
        }
    }
}
