/*
 * Stateless handler that closes the dialog it belongs to; a single static instance is reused by
 * every caller.
 */
package app.cache.album.action;

import android.content.DialogInterface;

public final class DismissPromptListener implements DialogInterface.OnClickListener {
	 
	public static final DismissPromptListener instance = new DismissPromptListener();
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int j2 = DocumentAdapter.VIEW_TYPE_ITEM;
		dialog.dismiss();
	}
}
