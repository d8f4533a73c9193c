/*
 * Opens a style bottom sheet for a fixed text, using the emoticon adapter's context. A fresh
 * Utils_BottomSheet is created on every click.
 */
package app.click.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_Emoticons;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_BottomSheet;

public final class EmoticonStyleClickListener implements View.OnClickListener {
    public final Adapter_Emoticons adapter;
    public final String text;

    public EmoticonStyleClickListener(Adapter_Emoticons adapter_Emoticons, String str) {
        this.adapter = adapter_Emoticons;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        new Utils_BottomSheet().showStyleSheet(this.adapter.mContext, this.text);
    }
}
