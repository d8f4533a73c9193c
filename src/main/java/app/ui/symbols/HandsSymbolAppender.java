/*
 * Symbol-list click callback that adds each clicked symbol to the EditText supplied at
 * construction.
 */
package app.ui.symbols;

import android.widget.EditText;

import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_RecyclerViewItem;

public final class HandsSymbolAppender implements Interface_RecyclerViewItem {

    /**
     * Not checked for null; a null target would throw on the first click, not when built.
     */
    public final EditText editText;

    public HandsSymbolAppender(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onItemClick(final int index, final String symbol) {
        // Serves rd12. It appends at the end regardless of cursor position, and the clicked index
        // is ignored.
        editText.append(symbol);
    }

}
