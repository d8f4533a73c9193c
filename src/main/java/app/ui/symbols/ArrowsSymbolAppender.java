/*
 * Symbol-list click callback that writes each clicked symbol into the EditText given at
 * construction.
 */
package app.ui.symbols;

import android.widget.EditText;

import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_RecyclerViewItem;

public final class ArrowsSymbolAppender implements Interface_RecyclerViewItem {

    /**
     * The constructor does not check for null, so a null target would only throw on the first
     * click.
     */
    public final EditText editText;

    public ArrowsSymbolAppender(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onItemClick(final int index, final String symbol) {
        // Serves rd3. The symbol always lands at the end, not at the cursor, and the index goes
        // unused.
        editText.append(symbol);
    }

}
