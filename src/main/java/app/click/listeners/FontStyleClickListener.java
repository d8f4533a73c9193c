/*
 * Opens a style bottom sheet for a fixed text, using the font adapter's context. A new
 * Utils_BottomSheet is built on each click.
 */
package app.click.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_Font;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_BottomSheet;

public final class FontStyleClickListener implements View.OnClickListener {
    public final Adapter_Font adapter;
    public final String text;

    public FontStyleClickListener(Adapter_Font adapter_Font, String str) {
        this.adapter = adapter_Font;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        new Utils_BottomSheet().showStyleSheet(this.adapter.mContext, this.text);
    }
}
