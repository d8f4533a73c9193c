/*
 * Positive-button handler for the album delete prompt. It empties the folder of the album at the
 * captured adapter position and drops that entry from the adapter's albums list. It then refreshes
 * the list, shows the empty view once no albums remain, and confirms with a snackbar.
 * DeleteAlbumPromptListener builds it with the same adapter and position.
 */
package app.cache.album;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.dorraro.downloader.video.image.saver.wclearcatch.WClearCatchActivity;

import java.io.File;
import java.util.Objects;

import org.apache.commons.io.FileUtils;

public final class DeleteAlbumConfirmListener implements DialogInterface.OnClickListener {

	public final WClearCatchActivity.AlbumAdapter holder;
	
	public final int position;

	@Override
	public final void onClick(DialogInterface dialog, int which2) {
		WClearCatchActivity.AlbumAdapter holder = this.holder;
		int position = this.position;
		Objects.requireNonNull(holder);
		// The position was fixed when the prompt was built, and it indexes holder.albums directly.
		File albumFolder = new File(holder.albums.get(position).path);
		// Deletes every entry inside the album folder, subfolders with all they hold
		if (albumFolder.exists()) {
		  String[] children = albumFolder.list();
		  int length = children.length;
		  // The album folder itself is left in place.
		  for (int i = 0; i < length; ++i) {
			// deleteQuietly swallows failures, so a child that cannot be removed does not stop the
			// rest.
			FileUtils.deleteQuietly(new File(albumFolder, children[i]));
		  }
		} 
		// The entry is removed even when the folder was already gone, which keeps the list in step
		// with storage.
		holder.albums.remove(position);
		holder.notifyDataSetChanged();
		// The cast requires the adapter's context to be a WClearCatchActivity.
		if (holder.albums.size() == 0) {
		  ((WClearCatchActivity) holder.context).emptyView.setVisibility(View.VISIBLE);
		}
		// The activity's root content view serves as the snackbar's anchor.
		View contentView = holder.context.findViewById(android.R.id.content);

        Snackbar snackbar = Snackbar.make(contentView, "Album Delete", Snackbar.LENGTH_SHORT);
        snackbar.show();
      }
	
	public DeleteAlbumConfirmListener(WClearCatchActivity.AlbumAdapter holder2, int i)
	{
		this.holder = holder2;
        this.position = i;
	}
}
