/*
 * Backspace-style click handler that removes the final character of Fragment_Decoration's
 * mEditText, ignoring the caret position.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Decoration;

public final class DeleteLastCharClickListener implements View.OnClickListener {
    public final Fragment_Decoration fragment;

    @Override
    public final void onClick(View view) {
        int length = this.fragment.mEditText.getText().length();
        // Skips empty text, where the range would start at -1; for "abc", length 3 deletes [2,3),
        // leaving "ab".
        if (length > 0) {
            this.fragment.mEditText.getText().delete(length - 1, length);
        }
    }

    public DeleteLastCharClickListener(Fragment_Decoration fragment) {
        this.fragment = fragment;
    }
}
