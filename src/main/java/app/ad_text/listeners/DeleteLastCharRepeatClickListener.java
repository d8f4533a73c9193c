/*
 * On each click, removes the last char of Fragment_Repeat's mInput, editing the existing Editable
 * in place.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Repeat;

public final class DeleteLastCharRepeatClickListener implements View.OnClickListener {
    public final Fragment_Repeat fragment;

    @Override
    public final void onClick(View view) {
        int length = this.fragment.mInput.getText().length();
        // Guarded so an empty field does nothing; "ab" becomes "a" via delete(1, 2).
        if (length > 0) {
            this.fragment.mInput.getText().delete(length - 1, length);
        }
    }

    public DeleteLastCharRepeatClickListener(Fragment_Repeat fragment_Repeat) {
        this.fragment = fragment_Repeat;
    }
}
