/*
 * Symbol-list click callback that writes each clicked symbol into the EditText given at
 * construction.
 */
package app.ui.symbols;

import android.widget.EditText;

import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_RecyclerViewItem;

public final class MathSymbolAppender implements Interface_RecyclerViewItem {

    /**
     * Stored without a null check, so a null target only throws once a symbol is clicked.
     */
    public final EditText editText;

    public MathSymbolAppender(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onItemClick(final int index, final String symbol) {
        // Adds the symbol at the end whatever the cursor position. The index is unused.
        editText.append(symbol);
    }

}
