/*
 * Copies the current contents of Fragment_TextPlay's mFlipText through Utils_CopyHandler.copy when
 * clicked; ShareFlipTextClickListener sends the same field to share instead.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_TextPlay;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

public final class CopyFlipTextClickListener implements View.OnClickListener {
    public final Utils_CopyHandler copyHandler;
    public final Fragment_TextPlay fragment;

    @Override
    public final void onClick(View view) {
        Fragment_TextPlay fragment_TextPlay = this.fragment;
        Utils_CopyHandler utils_CopyHandler = this.copyHandler;
        new StringBuilder("txt_flip_text: ").append(fragment_TextPlay.mFlipText.getText().toString());
        // The text is read from the view at click time, and unlike CopyOutputClickListener this
        // calls copy, not copyIfNotEmpty, so an empty field is passed on as an empty string.
        utils_CopyHandler.copy(fragment_TextPlay.mFlipText.getText().toString());
    }

    public CopyFlipTextClickListener(Fragment_TextPlay fragment_TextPlay, Utils_CopyHandler utils_CopyHandler) {
        this.fragment = fragment_TextPlay;
        this.copyHandler = utils_CopyHandler;
    }
}
