/*
 * Shares the text of the text-play fragment's mReverseFlipText when its view is clicked, using a
 * Utils_CopyHandler supplied at construction rather than building one per click.
 */
package app.ad_text.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_TextPlay;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

public final class TextPlayShareClick implements View.OnClickListener{
    public final Fragment_TextPlay fragment;
    public final Utils_CopyHandler copyHandler;
    /**
     * The caller supplies the handler, so one instance can serve several listeners; both
     * references stay fixed for the listener's lifetime.
     */
    public TextPlayShareClick(Fragment_TextPlay fragment, Utils_CopyHandler copyHandler){this.fragment=fragment; this.copyHandler = copyHandler;}
    @Override
    public final void onClick(View view){
        final Fragment_TextPlay fragment = this.fragment;
        final Utils_CopyHandler copyHandler = this.copyHandler;
        {
            // The text is read at click time, so the latest content of mReverseFlipText is
            // shared.
            copyHandler.share(fragment.mReverseFlipText.getText().toString());
        }
    }
}
