/*
 * On a long press, empties Fragment_TextPlay's mInputText; DeleteLastCharInputtextClickListener
 * trims the same field one character at a time.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_TextPlay;

public final class ClearInputtextLongClickListener implements View.OnLongClickListener {
    public final Fragment_TextPlay fragment;

    @Override
    public final boolean onLongClick(View view) {
        this.fragment.mInputText.getText().clear();
        // The long press is reported as not handled.
        return false;
    }

    public ClearInputtextLongClickListener(Fragment_TextPlay fragment_TextPlay) {
        this.fragment = fragment_TextPlay;
    }
}
