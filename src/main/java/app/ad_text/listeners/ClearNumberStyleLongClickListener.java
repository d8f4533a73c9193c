/*
 * Long-press clear for Fragment_NumberStyle's mInputText, emptying the Editable in place;
 * DeleteLastCharNumberStyleClickListener edits the same field one character at a time.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_NumberStyle;

public final class ClearNumberStyleLongClickListener implements View.OnLongClickListener {
    public final Fragment_NumberStyle fragment;

    @Override
    public final boolean onLongClick(View view) {
        this.fragment.mInputText.getText().clear();
        // Returning false leaves the long press unhandled.
        return false;
    }

    public ClearNumberStyleLongClickListener(Fragment_NumberStyle fragment_NumberStyle) {
        this.fragment = fragment_NumberStyle;
    }
}
