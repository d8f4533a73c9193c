/*
 * Adds each tapped symbol to the end of the bound EditText, ignoring the item index and the
 * cursor, so "ab" followed by "*" becomes "ab*".
 */
package app.ui.symbols;

import android.widget.EditText;

import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_RecyclerViewItem;

public final class SymbolAppenderPlain implements Interface_RecyclerViewItem {

    public final EditText editText;

    public SymbolAppenderPlain(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onItemClick(final int index, final String symbol) {
        editText.append(symbol);
    }

}
