/*
 * Symbol-list click callback that puts each clicked symbol into the EditText it was built with.
 */
package app.ui.symbols;

import android.widget.EditText;

import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_RecyclerViewItem;

public final class BracketsSymbolAppender implements Interface_RecyclerViewItem {

    /**
     * Not checked for null when stored; a null target only throws once a symbol is clicked.
     */
    public final EditText editText;

    public BracketsSymbolAppender(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onItemClick(final int index, final String symbol) {
        // Serves rd4. The symbol is appended at the end, ignoring both the cursor and the clicked
        // index.
        editText.append(symbol);
    }

}
