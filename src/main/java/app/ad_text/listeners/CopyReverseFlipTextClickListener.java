/*
 * On click, copies the text shown in Fragment_TextPlay's mReverseFlipText via
 * Utils_CopyHandler.copy; both collaborators are fixed at construction.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_TextPlay;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

public final class CopyReverseFlipTextClickListener implements View.OnClickListener {
    public final Utils_CopyHandler copyHandler;
    public final Fragment_TextPlay fragment;

    @Override
    public final void onClick(View view) {
        // Read at click time; an empty field still goes to copy, as there is no copyIfNotEmpty
        // check here.
        this.copyHandler.copy(this.fragment.mReverseFlipText.getText().toString());
    }

    public CopyReverseFlipTextClickListener(Fragment_TextPlay fragment, Utils_CopyHandler utils_CopyHandler) {
        this.fragment = fragment;
        this.copyHandler = utils_CopyHandler;
    }
}
