/*
 * Copies the captured text through a new copy handler built on the adapter's context on each tap.
 * It then passes the same text to the adapter's text-selected callback when one is set.
 */
package app.click.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_StylishProcessText;
import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Listener_OnTextSelected;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

public final class ProcessTextClickListener implements View.OnClickListener {
    public final Adapter_StylishProcessText adapter;
    public final String text;

    public ProcessTextClickListener(Adapter_StylishProcessText adapter_StylishProcessText, String str) {
        this.adapter = adapter_StylishProcessText;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        new Utils_CopyHandler(adapter.mContext).copy(this.text);
        Listener_OnTextSelected onTextSelected = adapter.onTextSelected;
        // The callback is optional; the copy has already run by this point, so it happens whether
        // or not anyone is listening.
        if (onTextSelected != null) {
            onTextSelected.onTextSelected(this.text);
        }
    }
}
