/*
 * Removes the final character of Fragment_TextPlay's mInputText on each click, working on the end
 * of the Editable rather than at the cursor.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_TextPlay;

public final class DeleteLastCharInputtextClickListener implements View.OnClickListener {
    public final Fragment_TextPlay fragment;

    @Override
    public final void onClick(View view) {
        int length = this.fragment.mInputText.getText().length();
        // Length 0 is skipped since delete(-1, 0) is not a valid range; length 1 empties the
        // field.
        if (length > 0) {
            this.fragment.mInputText.getText().delete(length - 1, length);
        }
    }

    public DeleteLastCharInputtextClickListener(Fragment_TextPlay fragment_TextPlay) {
        this.fragment = fragment_TextPlay;
    }
}
