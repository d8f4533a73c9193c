/*
 * Hands the string fixed at construction to the handler's copy method on every click. The clicked
 * view is ignored, so one text is tied to each listener.
 */
package app.ui.symbols;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

public final class CopyClickListener implements View.OnClickListener {

    public final Utils_CopyHandler handler;
    public final String text;

    public CopyClickListener(final Utils_CopyHandler handler, final String text) {
        this.handler = handler;
        this.text = text;
    }

    @Override
    public final void onClick(final View view) {
        handler.copy(text);
    }

}
