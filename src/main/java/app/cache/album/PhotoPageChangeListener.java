/*
 * Keeps the fragment's name label in step with the ViewPager. On each page selection it reads the
 * entry at that index in the static photoItems list and shows the last segment of its name.
 */
package app.cache.album;

import androidx.viewpager.widget.ViewPager;

import com.dorraro.downloader.video.image.saver.wclearcatch.MyPhotoAlbumFragment;

import java.io.File;

public class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	public final MyPhotoAlbumFragment fragment;
	
	@Override
    public void onPageScrollStateChanged(int arg0) {
    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
    @Override
    public void onPageSelected(int position) {
		 MyPhotoAlbumFragment fragment = this.fragment;
        // The name field holds a full path here; getName strips the directories, so "/a/b/c.jpg"
        // shows as "c.jpg".
        File file = new File(MyPhotoAlbumFragment.photoItems.get(position).name);
        fragment.nameView.setText(file.getName());
    }
	
	public PhotoPageChangeListener(MyPhotoAlbumFragment fragment2)
	{
		this.fragment = fragment2;
	}
}
