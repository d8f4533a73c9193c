/*
 * Holds only the fragment passed at construction and forwards every tap to its
 * fillUrlFromClipboard, ignoring which view was tapped.
 */
package app.download.ui;

import android.view.View;

public final class PasteClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment owner;

    public PasteClickListener(InstagramDownloadFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Fills the input from the clipboard; all of the work is done in the fragment.
        this.owner.fillUrlFromClipboard();
    }
}
