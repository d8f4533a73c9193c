/*
 * Long-press clear for Fragment_Repeat's mInput; DeleteLastCharRepeatClickListener removes single
 * characters from the same field.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_Repeat;

public final class ClearRepeatLongClickListener implements View.OnLongClickListener {
    public final Fragment_Repeat fragment;

    @Override
    public final boolean onLongClick(View view) {
        this.fragment.mInput.getText().clear();
        // Unconsumed, so the view may still apply its default long-press handling.
        return false;
    }

    public ClearRepeatLongClickListener(Fragment_Repeat fragment_Repeat) {
        this.fragment = fragment_Repeat;
    }
}
