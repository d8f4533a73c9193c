/*
 * Symbol-list click callback that writes each clicked symbol into the EditText passed to the
 * constructor.
 */
package app.ui.symbols;

import android.widget.EditText;

import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_RecyclerViewItem;

public final class WeatherSymbolAppender implements Interface_RecyclerViewItem {

    /**
     * Not checked for null; a null target would throw on the first click rather than when built.
     */
    public final EditText editText;

    public WeatherSymbolAppender(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onItemClick(final int index, final String symbol) {
        // Serves rd9. The symbol is added after the existing text, whatever the cursor, and the
        // index is ignored.
        editText.append(symbol);
    }

}
