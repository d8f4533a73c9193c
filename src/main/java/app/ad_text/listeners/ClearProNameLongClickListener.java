/*
 * Empties Fragment_ProName's mEditText on a long press; DeleteLastCharProNameClickListener
 * shortens that same field by one character per click.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_ProName;

public final class ClearProNameLongClickListener implements View.OnLongClickListener {
    public final Fragment_ProName fragment;

    @Override
    public final boolean onLongClick(View view) {
        this.fragment.mEditText.getText().clear();
        // False marks the long press as not consumed.
        return false;
    }

    public ClearProNameLongClickListener(Fragment_ProName fragment_ProName) {
        this.fragment = fragment_ProName;
    }
}
