/*
 * Symbol-list click callback that writes each clicked symbol into the EditText given at
 * construction.
 */
package app.ui.symbols;

import android.widget.EditText;

import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_RecyclerViewItem;

public final class FlowersSymbolAppender implements Interface_RecyclerViewItem {

    /**
     * The constructor accepts null without complaint; a null target would throw only when a symbol
     * is clicked.
     */
    public final EditText editText;

    public FlowersSymbolAppender(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onItemClick(final int index, final String symbol) {
        // Serves rd5. It appends after the current text, never at the cursor, and leaves the index
        // unused.
        editText.append(symbol);
    }

}
