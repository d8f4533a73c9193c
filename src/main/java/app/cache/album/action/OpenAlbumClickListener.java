/*
 * Row click handler in PhotoAdapter that launches the photo viewer with the row index captured at
 * construction.
 */
package app.cache.album.action;

import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.wclearcatch.MyPhotoAlbumFragment;

import java.util.Objects;

/**
 * Opens the album viewer at the tapped position, tagged with the same "intclass" value that
 * DocumentClickListener sends.
 */
public final class OpenAlbumClickListener implements View.OnClickListener {
	
	public final PhotoAdapter adapter;
	public final int position;
	
    @Override
	public final void onClick(View view) {
		PhotoAdapter adapter = this.adapter;
		int position = this.position;
		Objects.requireNonNull(adapter);
		// Launching it through startActivity requires MyPhotoAlbumFragment to be an Activity
		// declared in the manifest.
		Intent intent = new Intent(adapter.activity, MyPhotoAlbumFragment.class);
		intent.putExtra("position", position);
		intent.putExtra("intclass", "Catch");
		// An existing viewer instance is brought forward instead of stacked, and the transition is
		// not animated.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		adapter.activity.startActivity(intent);
	}
	
	public OpenAlbumClickListener(PhotoAdapter adapter2, int i)
	{
		this.adapter = adapter2;
        this.position = i;
	}
}
