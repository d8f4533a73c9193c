/*
 * Stateless singleton used as the No button of the delete dialog; it dismisses the dialog and
 * leaves the file and shared list untouched.
 */
package app.adapters;

import android.content.DialogInterface;

import app.cache.album.CacheItem;

import java.util.ArrayList;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<CacheItem> items = MediaGridAdapter.mediaItems;
        dialog.dismiss();
    }
}
