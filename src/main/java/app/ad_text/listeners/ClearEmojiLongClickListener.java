/*
 * Long-press handler that empties mInputEditText of the given Fragment_Emoji by clearing its
 * editable text in place.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Emoji;

public final class ClearEmojiLongClickListener implements View.OnLongClickListener {
    public final Fragment_Emoji fragment;

    @Override
    public final boolean onLongClick(View view) {
        this.fragment.mInputEditText.getText().clear();
        // False leaves the long press unconsumed for the view's default handling.
        return false;
    }

    public ClearEmojiLongClickListener(Fragment_Emoji fragment) {
        this.fragment = fragment;
    }
}
