/*
 * Symbol-list click callback that adds each clicked symbol to the EditText given at construction.
 */
package app.ui.symbols;

import android.widget.EditText;

import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_RecyclerViewItem;

public final class StarsSymbolAppender implements Interface_RecyclerViewItem {

    /**
     * Stored without a null check, so a null target only throws on the first click.
     */
    public final EditText editText;

    public StarsSymbolAppender(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onItemClick(final int index, final String symbol) {
        // Serves rd2. The symbol goes to the end of the text, and the index argument is ignored.
        editText.append(symbol);
    }

}
