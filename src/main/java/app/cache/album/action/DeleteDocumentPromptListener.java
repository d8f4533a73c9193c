/*
 * Shows a Yes/No prompt for deleting one adapter file but deletes nothing itself. Yes goes to
 * DeleteDocumentConfirmListener with the adapter and position captured here, and No goes to the
 * shared DismissPromptListener.instance.
 */
package app.cache.album.action;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for confirmation before deleting the DocumentAdapter file at the captured position.
 */
public final class DeleteDocumentPromptListener implements View.OnClickListener {
	public final int position;
	
	public final DocumentAdapter adapter;

	@Override
	public final void onClick(View view) {
		DocumentAdapter adapter = this.adapter;
		int position = this.position;
		// The builder takes adapter.activity as its context, so the prompt belongs to that
		// activity's window.
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
		builder.setMessage("Do you want to delete this file?");
		// Position is fixed when the listener is made, not when Yes is pressed.
		DialogInterface.OnClickListener confirmListener = new DeleteDocumentConfirmListener(adapter, position);
		builder.setPositiveButton("Yes", confirmListener);
        DialogInterface.OnClickListener dismissListener = DismissPromptListener.instance;
        builder.setNegativeButton("No", dismissListener);
        // Only Yes or No closes the prompt.
        builder.setCancelable(false);
        builder.show();
      }
	
	/**
	 * Arguments arrive as adapter, then position, and both are stored unchanged.
	 */
	public DeleteDocumentPromptListener(DocumentAdapter adapter2, int i3)
	{
		this.adapter = adapter2;
        this.position = i3;
	}
}
