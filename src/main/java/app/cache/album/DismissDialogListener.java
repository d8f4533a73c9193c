/*
 * Shared, stateless No-button handler that only closes its dialog; one static instance serves
 * every album prompt.
 */
package app.cache.album;

import android.content.DialogInterface;

import com.dorraro.downloader.video.image.saver.wclearcatch.WClearCatchActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
	
	public static final DismissDialogListener instance = new DismissDialogListener();
	
	@Override
	public final void onClick(DialogInterface dialog, int which2) {
        int j = WClearCatchActivity.AlbumAdapter.DEFAULT_POSITION;
		dialog.dismiss();
      }
}
