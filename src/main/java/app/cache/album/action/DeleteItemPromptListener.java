/*
 * Delete button handler for a PhotoAdapter row. It opens an AppCompat confirmation dialog whose
 * Yes button runs DeleteItemConfirmListener for the same adapter and position, and whose No button
 * uses the shared DismissAlbumListener.
 */
package app.cache.album.action;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DeleteItemPromptListener implements View.OnClickListener {
	
	public final PhotoAdapter adapter;
	
	public final int position;
	
    @Override
	public final void onClick(View view) {
		PhotoAdapter adapter = this.adapter;
		int position = this.position;
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
		builder.setMessage("Do you want to delete this file?");
		DialogInterface.OnClickListener confirmListener = new DeleteItemConfirmListener(adapter, position);
		builder.setPositiveButton("Yes", confirmListener);
        DialogInterface.OnClickListener dismissListener = DismissAlbumListener.instance;
        builder.setNegativeButton("No", dismissListener);
		// Only the Yes or No button can close the dialog; back and outside touches are ignored.
		builder.setCancelable(false);
		builder.show();
	}
	
	public DeleteItemPromptListener(PhotoAdapter adapter2, int i3)
	{
		this.adapter = adapter2;
        this.position = i3;
	}
}
