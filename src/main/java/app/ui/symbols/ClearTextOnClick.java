/*
 * Empties the bound EditText's whole text on every click, whatever the cursor or selection,
 * ignoring which view was clicked.
 */
package app.ui.symbols;

import android.view.View;
import android.widget.EditText;

public final class ClearTextOnClick implements View.OnClickListener {

    public final EditText editText;

    public ClearTextOnClick(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(final View view) {
        editText.getText().clear();
    }

}
