/*
 * Click handler on an album row that asks before deleting. It shows a dialog whose Yes button runs
 * DeleteAlbumConfirmListener for this adapter and position, and whose No button uses the shared
 * DismissDialogListener.
 */
package app.cache.album;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.dorraro.downloader.video.image.saver.wclearcatch.WClearCatchActivity;

import java.util.Objects;

public final class DeleteAlbumPromptListener implements View.OnClickListener {
	
	public final int position;
	
    public final WClearCatchActivity.AlbumAdapter holder;

    @Override
    public final void onClick(View view) {
        WClearCatchActivity.AlbumAdapter holder = this.holder;
        int position = this.position;
        Objects.requireNonNull(holder);
		AlertDialog.Builder builder = new AlertDialog.Builder(holder.context);
		builder.setMessage("Are you sure want to delete this album?");
        // The confirm listener receives the same position captured when this listener was built.
        DialogInterface.OnClickListener existsListener = new DeleteAlbumConfirmListener(holder, position);
        builder.setPositiveButton("Yes", existsListener);
        DialogInterface.OnClickListener dismissListener = DismissDialogListener.instance;
        builder.setNegativeButton("No", dismissListener);
        // Back presses and outside touches do not close the dialog, so only Yes or No ends it.
        builder.setCancelable(false);
        builder.show();
      }
    
    public DeleteAlbumPromptListener(WClearCatchActivity.AlbumAdapter holder2, int i)
	{
		this.holder = holder2;
        this.position = i;
	}
	
}
