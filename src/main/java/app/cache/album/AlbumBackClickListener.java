/*
 * Forwards each click on the view it is attached to into the album fragment's onBackPressed, so an
 * on-screen back control runs the same path as the back action.
 */
package app.cache.album;

import android.view.View;

import com.dorraro.downloader.video.image.saver.wclearcatch.MyPhotoAlbumFragment;

public final class AlbumBackClickListener implements View.OnClickListener {
    public final MyPhotoAlbumFragment fragment;

    public AlbumBackClickListener(MyPhotoAlbumFragment myPhotoAlbumFragment) {
        this.fragment = myPhotoAlbumFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onBackPressed();
    }
}
