/*
 * Reads url and itemClickListener from the fragment at tap time, so a url changed after binding is
 * the one that gets tested.
 */
package app.download.ui;

import android.view.View;
import android.webkit.MimeTypeMap;

/**
 * Passes the page's url to the item listener only when its extension maps to a video MIME type.
 */
public final class PlayVideoClickListener implements View.OnClickListener {
    public final ImageViewFragment fragment;

    public PlayVideoClickListener(ImageViewFragment imageViewFragment) {
        this.fragment = imageViewFragment;
    }

    @Override
    public final void onClick(View view) {
        ImageViewFragment imageViewFragment = this.fragment;
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(imageViewFragment.url);
        // An unknown or missing extension yields null, so the tap does nothing. For example,
        // "a.mp4" maps to "video/mp4" and passes.
        String mimeTypeFromExtension = fileExtensionFromUrl != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl) : null;
        // contains is a substring test on the MIME type, so video/3gpp passes as well, while
        // image/jpeg or audio/mpeg do nothing.
        if (mimeTypeFromExtension != null && mimeTypeFromExtension.contains("video")) {
            imageViewFragment.itemClickListener.onItemClick(imageViewFragment.url);
        }
    }
}
