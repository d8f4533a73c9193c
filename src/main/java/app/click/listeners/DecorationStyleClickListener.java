/*
 * Opens a style bottom sheet for a fixed piece of text, using the adapter's context. Each click
 * builds a new Utils_BottomSheet rather than reusing one.
 */
package app.click.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_Decoration;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_BottomSheet;

public final class DecorationStyleClickListener implements View.OnClickListener {
    public final Adapter_Decoration adapter;
    public final String text;

    public DecorationStyleClickListener(Adapter_Decoration adapter_Decoration, String str) {
        this.adapter = adapter_Decoration;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        new Utils_BottomSheet().showStyleSheet(this.adapter.mContext, this.text);
    }
}
