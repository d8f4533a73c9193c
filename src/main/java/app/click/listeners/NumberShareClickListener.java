/*
 * Holds a handler and a string fixed at construction, and on a tap shares that string through
 * Utils_CopyHandler.share without looking at the tapped view.
 */
package app.click.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

/**
 * Shares the string fixed when this listener was bound, through the given copy handler.
 */
public final class NumberShareClickListener implements View.OnClickListener {
    public final Utils_CopyHandler copyHandler;
    public final String text;

    public NumberShareClickListener(Utils_CopyHandler utils_CopyHandler, String str) {
        this.copyHandler = utils_CopyHandler;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        this.copyHandler.share(this.text);
    }
}
