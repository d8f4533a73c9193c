/*
 * Reads the clipboard's first item into the Instagram fragment's savedUrl. If that text contains
 * "instagram.com", it puts the text in the shared urlInput field and starts the download.
 */
package app.download.ui;

import android.content.ClipData;
import android.text.TextUtils;

public final class ClipboardPasteTask implements Runnable {
    public final InstagramDownloadFragment owner;

    public ClipboardPasteTask(InstagramDownloadFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void run() {
        InstagramDownloadFragment fragment = this.owner;
        try {
            if (fragment.clipboard.hasPrimaryClip()) {
                ClipData clip = fragment.clipboard.getPrimaryClip();
                if (clip.getDescription().hasMimeType("text/plain")) {
                    fragment.savedUrl = clip.getItemAt(0).getText().toString();
                }
                // coerceToText also gives text for clips that are not plain text, such as a URI
                // item, and this is the value that is kept.
                fragment.savedUrl = clip.getItemAt(0).coerceToText(fragment.context).toString();
                if (!TextUtils.isEmpty(fragment.savedUrl) && fragment.savedUrl.contains("instagram.com")) {
                    InstagramDownloadFragment.urlInput.setText(fragment.savedUrl);
                    fragment.startDownload();
                }
            }
        }
        catch (Exception error) {
            error.printStackTrace();
        }
    }
}
