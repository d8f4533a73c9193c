/*
 * Runnable that reads the first item of the primary clip as text and, if it holds the expected
 * domain string, puts it into the fragment's shared URL field and calls fetchMedia. Any exception
 * during the paste is printed and the paste is skipped.
 */
package app.download.ui;

import android.content.ClipData;
import android.text.TextUtils;

// Copies a Facebook link from the clipboard into the URL field and processes it
public final class ClipboardPasteRunnable implements Runnable {
    public final FacebookDownloadFragment fragment;

    public ClipboardPasteRunnable(FacebookDownloadFragment fragment0) {
        fragment = fragment0;
    }

    @Override
    public final void run() {
        FacebookDownloadFragment owner = fragment;
        try {
            if (owner.clipboardManager.hasPrimaryClip()) {
                ClipData primaryClip = owner.clipboardManager.getPrimaryClip();
                if (owner.clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    primaryClip.getItemAt(0).getText().toString();
                }
                // coerceToText turns any clip item, whether text, URI or intent, into a string, so
                // non-plain clips are still checked.
                String text = primaryClip.getItemAt(0).coerceToText(owner.context).toString();
                if (!TextUtils.isEmpty(text) && text.contains("facebook.com")) {
                    FacebookDownloadFragment.urlInput.setText(text);
                    owner.fetchMedia();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
