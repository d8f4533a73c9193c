/*
 * Opens a paged viewer over a shared list of CacheItem entries, starting at the index given by the
 * "position" extra. The "intclass" extra decides whose list is shown, MediaGridAdapter.mediaItems
 * or PhotoAdapter.files. The list is assigned by reference, not copied, to the static photoItems
 * field. A PhotoPageChangeListener and an AlbumBackClickListener get this activity, so they can
 * reach its views and state.
 */
package com.dorraro.downloader.video.image.saver.wclearcatch;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorraro.downloader.video.image.saver.R;

import app.adapters.MediaGridAdapter;
import app.cache.album.AlbumBackClickListener;
import app.cache.album.CacheItem;
import app.cache.album.ImagePagerAdapter;
import app.cache.album.PhotoPageChangeListener;
import app.cache.album.action.PhotoAdapter;

import java.io.File;
import java.util.ArrayList;

public class MyPhotoAlbumFragment extends Activity {
    /**
     * Static, like photoItems, so the value persists across instances and any class can read it
     * without a reference to this activity; the static block resets both to 0 and an empty list
     * when the class loads.
     */
    public static int position;
    public static ArrayList<CacheItem> photoItems;
    public TextView errorView;
    public TextView nameView;
    public ViewPager viewPager;

    static {
        MyPhotoAlbumFragment.position = 0;
        MyPhotoAlbumFragment.photoItems = new ArrayList<>();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.myphotoalbumfragment);

        position = getIntent().getExtras().getInt("position");
        // Only the exact text "Creation" selects the MediaGridAdapter list; any other value,
        // including a different case, falls through to PhotoAdapter.files.
        if (getIntent().getExtras().getString("intclass").equals("Creation")) {
            photoItems = MediaGridAdapter.mediaItems;
        } else {
            photoItems = PhotoAdapter.files;
        }

        viewPager = findViewById(R.id.vp1);
        nameView = findViewById(R.id.txtname);
        errorView = findViewById(R.id.somethingwrong);
        // The title is set only for a non-empty list, and it uses the last path segment of the
        // item's name field at the start index.
        if (photoItems != null && photoItems.size() != 0) {
            nameView.setText(new File(photoItems.get(position).name).getName());
        }
        findViewById(R.id.back).setOnClickListener(new AlbumBackClickListener(this));
        viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
        // A non-null list, even an empty one, hides the error text and gets an adapter; the return
        // skips the last line, so the error text is shown only when the list is null.
        if (photoItems != null) {
            errorView.setVisibility(View.GONE);
            ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(photoItems, this);
            viewPager.setAdapter(imagePagerAdapter);
            viewPager.setCurrentItem(position);
            return;
        }
        errorView.setVisibility(View.VISIBLE);
    }
}
