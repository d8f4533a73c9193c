package app.ui.symbols;

import android.view.View;
import android.widget.EditText;

public final class BackspaceOnClick implements View.OnClickListener {

    public final EditText editText;

    public BackspaceOnClick(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(final View view) {
        // Removes the final character (both chars of an emoji), not the one before the cursor, so
        // "abc" (length 3) becomes "ab".
        final int length = editText.getText().length();

        // On empty text the start would be -1, so the delete is skipped.
        if (length > 0) {
            editText.getText().delete(Character.offsetByCodePoints(editText.getText(), length, -1), length);

        }

    }

}
