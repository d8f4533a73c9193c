/*
 * Clears all of Fragment_Decoration's mEditText on a long press; DeleteLastCharClickListener
 * removes one character at a time from the same field.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Decoration;

public final class ClearInputLongClickListener implements View.OnLongClickListener {
    public final Fragment_Decoration fragment;

    @Override
    public final boolean onLongClick(View view) {
        this.fragment.mEditText.getText().clear();
        // False leaves the long press unconsumed.
        return false;
    }

    public ClearInputLongClickListener(Fragment_Decoration fragment) {
        this.fragment = fragment;
    }
}
