/*
 * Symbol-list click callback that puts each clicked symbol into the EditText given at
 * construction.
 */
package app.ui.symbols;

import android.widget.EditText;

import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_RecyclerViewItem;

public final class ShapesSymbolAppender implements Interface_RecyclerViewItem {

    /**
     * Not checked for null when stored, so a null target only throws on the first click.
     */
    public final EditText editText;

    public ShapesSymbolAppender(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onItemClick(final int index, final String symbol) {
        // Serves rd11. The symbol goes to the end of the text, with the cursor and the index both
        // ignored.
        editText.append(symbol);
    }

}
