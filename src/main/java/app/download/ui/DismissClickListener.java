package app.download.ui;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Shared handler that only cancels the dialog. Reading urlInput has no effect.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditText editText = InstagramDownloadFragment.urlInput;
        dialogInterface.cancel();
    }
}
