/*
 * Opens a style bottom sheet for a fixed text, using the number adapter's context. A new
 * Utils_BottomSheet is built on each click.
 */
package app.click.listeners;

import android.view.View;

import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_Number;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_BottomSheet;

public final class NumberStyleClickListener implements View.OnClickListener {
    public final Adapter_Number adapter;
    public final String text;

    public NumberStyleClickListener(Adapter_Number adapter_Number, String str) {
        this.adapter = adapter_Number;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        new Utils_BottomSheet().showStyleSheet(this.adapter.mContext, this.text);
    }
}
