/*
 * Symbol-list click callback that puts each clicked symbol into the EditText handed to the
 * constructor.
 */
package app.ui.symbols;

import android.widget.EditText;

import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_RecyclerViewItem;

public final class CurrencySymbolAppender implements Interface_RecyclerViewItem {

    /**
     * Stored without a null check, so a null target only throws on the first click.
     */
    public final EditText editText;

    public CurrencySymbolAppender(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onItemClick(final int index, final String symbol) {
        // Serves rd8. It always appends at the end, so the cursor position and the index have no
        // effect.
        editText.append(symbol);
    }

}
