/*
 * Opens the album screen for a tapped grid thumbnail, passing the "Creation" source tag and the
 * item's position as extras.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.dorraro.downloader.video.image.saver.wclearcatch.MyPhotoAlbumFragment;

public final class OpenAlbumClickListener implements View.OnClickListener {
    public final MediaGridAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(adapter.activity, MyPhotoAlbumFragment.class);
        intent.putExtra("intclass", "Creation");
        intent.putExtra("position", position);
        // Reorder-to-front brings an existing instance of that screen forward instead of stacking
        // another, and no-animation skips the transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        adapter.activity.startActivity(intent);

    }

    public OpenAlbumClickListener(MediaGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
