/*
 * Hands the string fixed at construction to the handler's share method on every click. The clicked
 * view is ignored, just as the copy listener ignores it.
 */
package app.ui.symbols;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

public final class ShareOnClick implements View.OnClickListener {

    public final Utils_CopyHandler handler;
    public final String text;

    public ShareOnClick(final Utils_CopyHandler handler, final String text) {
        this.handler = handler;
        this.text = text;
    }

    @Override
    public final void onClick(final View view) {
        handler.share(text);
    }

}
