/*
 * Routes a tap on one DocumentAdapter row. On every tap it reads the entry at the captured
 * position from adapter.files and the folder from adapter.folderName. Each non-audio branch ends
 * in a single startActivity from adapter.activity, and only the external-app branch wraps the file
 * in a FileProvider URI. The audio branch hands one MediaPlayer to a MediaProgressUpdater posted
 * on a Handler, to a SeekBarListener, to a PlayPauseClickListener and to a StopMediaClickListener.
 * The dialog's cancel path reuses that same stop listener.
 */
package app.cache.album.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.wclearcatch.FullScreenImageActivity;
import com.dorraro.downloader.video.image.saver.wclearcatch.MyPhotoAlbumFragment;

import java.io.File;
import java.io.IOException;

/**
 * Handles a tap by file type. Audio plays in a dialog. Files in the listed folders open the album
 * viewer. Images open full screen. Anything else goes to an external app.
 */
public final class DocumentClickListener implements View.OnClickListener {

	/**
	 * Index into adapter.files, captured when the row was bound and read only at tap time, so it
	 * must still be in range for the list as it is then.
	 */
	public final int position;

	public final DocumentAdapter adapter;


	@Override

	public final void onClick(View view) {

		DocumentAdapter adapter = this.adapter;
		int position = this.position;
			// Substring, case-sensitive checks: "a.mp3.jpg" counts as audio, while "a.MP3" does
			// not.
			if (!adapter.files.get(position).name.contains(".mp3") && !adapter.files.get(position).name.contains(".opus")) {

				// Set on both in-app branches; the external branch returns before this variable
				// would be used.
				Intent intent;

				// These are exact folder-name matches. Files in them open the album viewer at this
				// position whatever their extension.
				if(adapter.folderName.equals("WhatsApp Images") || adapter.folderName.equals("WallPaper")
						|| adapter.folderName.equals("WhatsApp Profile Photos")
						|| adapter.folderName.equals("WhatsApp Video")
						|| adapter.folderName.equals("WhatsApp Stickers")
						|| adapter.folderName.equals("WhatsApp Animated Gifs")) {


					intent = new Intent(adapter.activity, MyPhotoAlbumFragment.class);
					intent.putExtra("intclass", "Catch");
					intent.putExtra("position", position);

				}
				else {
					// Only ".jpg", ".png" and ".JPG" go full screen. ".jpeg" or ".PNG" fall
					// through to the external viewer.
					if (adapter.files.get(position).name.contains(".jpg") || adapter.files.get(position).name.contains(".png") ||
							adapter.files.get(position).name.contains(".JPG") ) {
						intent = new Intent(adapter.activity, FullScreenImageActivity.class);
						// The name field is used as a path here and in the audio branch, where
						// File.getName trims it for display.
						intent.putExtra("imagepath", adapter.files.get(position).name);
					} else {

						// Other files are handed to an external app through the FileProvider
						File retrievedFile = new File(String.valueOf(Uri.parse(adapter.files.get(position).name)));
						// The authority must match a FileProvider declared as package name plus
						// ".provider", and the file must lie under its configured paths. Otherwise
						// getUriForFile throws IllegalArgumentException.
						Uri value = FileProvider.getUriForFile(adapter.activity, adapter.activity.getApplicationContext().getPackageName() + ".provider", retrievedFile);
						Intent intent2 = new Intent("android.intent.action.VIEW");
						// Fallback type for when the extension lookup below finds nothing, so any
						// app may offer to open the file.
						String mimeType = "*/*";
						MimeTypeMap mime = MimeTypeMap.getSingleton();
						String extension = MimeTypeMap.getFileExtensionFromUrl(value.toString());
						if (mime.hasExtension(extension)) {
							mimeType = mime.getMimeTypeFromExtension(
									MimeTypeMap.getFileExtensionFromUrl(value.toString()));
						}
						try {
							intent2.setDataAndType(value, mimeType);
							// Without this grant the receiving app cannot read the content URI.
							intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							adapter.activity.startActivity(intent2);
						} catch (ActivityNotFoundException e) {
							// no application found to open the file
							Toast.makeText(adapter.activity, "Couldn't find app that open this file ", Toast.LENGTH_SHORT).show();
						}
						// Skips the flags below, which only apply to the in-app activities.
						return;
					}
				}
				// Reuses an existing instance instead of stacking another one.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				// The two flags above apply to both in-app targets, the album viewer and the
				// full-screen image view.
				adapter.activity.startActivity(intent);

			} else {
				// Audio files play in an in-app dialog
				String Message = adapter.files.get(position).name;

				Activity activity = adapter.activity;
				LayoutInflater inflater = activity.getLayoutInflater();
				View dialogView = inflater.inflate(R.layout.dialog_musicplay, null);
				TextView tv_name = (TextView) dialogView.findViewById(R.id.tv_name);
				ImageView ib_stop = (ImageView) dialogView.findViewById(R.id.btn_close);
				ImageView playpause = (ImageView) dialogView.findViewById(R.id.playpause);
				SeekBar seekBar = (SeekBar) dialogView.findViewById(R.id.seekbar);
				seekBar.setProgress(0);

				// Only the last path segment is shown: for a/b/song.mp3 the label reads song.mp3.
				String Name1 = new File(Message).getName();
				tv_name.setText(Name1);
				// A new player is made for each tap. The close button or back releases it.
				final MediaPlayer player = new MediaPlayer();
				final Handler handler = new Handler();
				MediaProgressUpdater updater;
				try {
					player.setDataSource(activity, Uri.parse(Message));
					// prepare() is synchronous and blocks this thread until the source is ready.
					player.prepare();
					player.setLooping(false);
					player.start();
					// Both the max and the progress are in milliseconds, matching the player's
					// positions.
					seekBar.setMax(player.getDuration());
					// For a three-minute track the bar spans 0 to 180000, and this sets it to the
					// position reached just after start.
					seekBar.setProgress(player.getCurrentPosition());
					// The catch below returns, so updater is definitely assigned on every path
					// that reaches the dialog code.
					updater = new MediaProgressUpdater(adapter, seekBar, player, handler);
					// The first tick comes after 100 ms, and the updater reposts itself after
					// that.
					handler.postDelayed(updater, 100);
					seekBar.setOnSeekBarChangeListener(new SeekBarListener(adapter, player));
				} catch (IOException e) {
					e.printStackTrace();
					// A file that cannot be played opens no dialog; the user is told instead.
					player.release();
					// Release comes before the toast, so the failed player no longer holds its
					// native resources.
					Toast.makeText(activity, "Something went wrong...", Toast.LENGTH_SHORT).show();
					return;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setView(dialogView);
				builder.setCancelable(true);
				AlertDialog dialog = builder.create();
				// The window exists once create() has returned, so it can be styled before show.
				Window window = dialog.getWindow();
				// Only the layout's own background shows.
				window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				// Outside touches don't close the dialog, so the close button is the usual way
				// out.
				dialog.setCanceledOnTouchOutside(false);
				if (!dialog.isShowing()) {
					dialog.show();
				}

				// Wiring these after show still comes before any user tap, because clicks are
				// delivered on this thread only after onClick returns.
				StopMediaClickListener stopListener = new StopMediaClickListener(player, handler, updater, dialog);
				ib_stop.setOnClickListener(stopListener);
				// Back cancels the dialog, which must stop the player as the close button does.
				dialog.setOnCancelListener(cancelled -> stopListener.onClick(ib_stop));

				playpause.setOnClickListener(new PlayPauseClickListener(player, playpause));
			}

	}
	
	/**
	 * Arguments arrive as adapter, then position, and both are stored unchanged.
	 */
	public DocumentClickListener(DocumentAdapter adapter2, int i1)
	{
		this.adapter = adapter2;
        this.position = i1;
	}
}
