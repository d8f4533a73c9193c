/*
 * Stop button handler for the media dialog. It releases the player, cancels the pending progress
 * updater on the handler, and closes the dialog if it is still showing.
 */
package app.cache.album.action;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

public final class StopMediaClickListener implements View.OnClickListener {
	
	public final AlertDialog dialog;
	
	public final MediaPlayer player;
	
	public final Handler handler;
	
	public final Runnable runnable;

	@Override
	public final void onClick(View view) {
		MediaPlayer player = this.player;
		Handler handler = this.handler;
		Runnable runnable = this.runnable;
		AlertDialog dialog = this.dialog;
		// Release also when paused or finished so the player and progress updates stop
		player.release();
		// Removing the runnable ends the 100 ms loop; otherwise it would keep querying the
		// released player.
		handler.removeCallbacks(runnable);
		// The dialog may be null or already closed, and both cases are skipped.
		if (dialog != null && dialog.isShowing()) {
		  dialog.dismiss();
		}
      }
	
	public StopMediaClickListener(MediaPlayer player2, Handler handler2, Runnable runnable2,AlertDialog dialog2)
	{
		this.player = player2;
        this.handler = handler2;
        this.runnable = runnable2;
		this.dialog = dialog2;
	}
}
