/*
 * Click handler that drops the last char from Fragment_Emoji's mInputEditText, always at the end
 * regardless of where the cursor sits.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Emoji;

public final class DeleteLastCharEmojiClickListener implements View.OnClickListener {
    public final Fragment_Emoji fragment;

    @Override
    public final void onClick(View view) {
        int length = this.fragment.mInputEditText.getText().length();
        // Does nothing on empty text; otherwise removes the single char at index length - 1.
        if (length > 0) {
            this.fragment.mInputEditText.getText().delete(length - 1, length);
        }
    }

    public DeleteLastCharEmojiClickListener(Fragment_Emoji fragment_Emoji) {
        this.fragment = fragment_Emoji;
    }
}
