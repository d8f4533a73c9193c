/*
 * Trims one character off the end of Fragment_ProName's mEditText per click, independent of the
 * cursor position.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_ProName;

public final class DeleteLastCharProNameClickListener implements View.OnClickListener {
    public final Fragment_ProName fragment;

    @Override
    public final void onClick(View view) {
        int length = this.fragment.mEditText.getText().length();
        // Empty text is left alone, which keeps the start index length - 1 from going negative.
        if (length > 0) {
            this.fragment.mEditText.getText().delete(length - 1, length);
        }
    }

    public DeleteLastCharProNameClickListener(Fragment_ProName fragment_ProName) {
        this.fragment = fragment_ProName;
    }
}
