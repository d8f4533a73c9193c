/*
 * Shows a list of media paths as swipeable full-screen pages. onCreate takes the list and the
 * start index from the launching intent, hands the list to ImagePagerAdapter and jumps to the
 * start page. It also wires back and share buttons, each of which receives the activity. A
 * page-change listener moves pos to each page the user selects, so pos and stringArrayList
 * together name the file on screen.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorraro.downloader.video.image.saver.R;

import app.listeners.ImageViewBackListener;
import app.listeners.MediaOpenListener;
import app.listeners.ShareImageListener;

import java.util.ArrayList;

/**
 * Swipes through saved files. It is started with the path list as extra "arraylist" and the
 * first page as extra "pos"; pos then follows the page on screen.
 */
public class Activity_View_Image extends AppCompatActivity {
    public ArrayList<String> stringArrayList = new ArrayList<>();
    public int pos = 0;
    public ViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features can't be requested once
        // the content view exists.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_view_image_pager);
        // The unchecked cast relies on the sender putting an ArrayList of strings. When the extra
        // is missing, the empty default list stays and the pager has no pages.
        ArrayList<String> paths = (ArrayList<String>) getIntent().getSerializableExtra("arraylist");
        if (paths != null) {
            stringArrayList = paths;
        }
        pos = getIntent().getIntExtra("pos", 0);

        viewPager = findViewById(R.id.viewpager);
        // The adapter holds the same list object as stringArrayList, not a copy, so any change to
        // it needs notifyDataSetChanged before the pager reflects it.
        pagerAdapter = new ImagePagerAdapter(this, stringArrayList);
        viewPager.setAdapter(pagerAdapter);
        // This runs before the listener is attached, so the first jump does not go through
        // onPageSelected; pos already holds the same start index.
        viewPager.setCurrentItem(pos);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pos = position;
            }
        });

        findViewById(R.id.back).setOnClickListener(new ImageViewBackListener(this));
        findViewById(R.id.share).setOnClickListener(new ShareImageListener(this));
    }

    /**
     * One page per path: the picture, or a video's first frame with a play button. A tap on a page
     * opens videos and audio in their players.
     */
    public static class ImagePagerAdapter extends PagerAdapter {
        public Context context;
        public ArrayList<String> allImages;

        public ImagePagerAdapter(Context context, ArrayList<String> allImages) {
            this.context = context;
            this.allImages = allImages;
        }

        @Override
        public int getCount() {
            return allImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
            return view == obj;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
            // The page is inflated with attachToRoot false and added by hand just below, because
            // instantiateItem is responsible for adding its page to the container.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picture_browser_pager, viewGroup, false);
            ImageView imageView = inflate.findViewById(R.id.img);
            RelativeLayout relativeLayout = inflate.findViewById(R.id.rrmain);
            ImageView playButton = inflate.findViewById(R.id.playbtn);
            viewGroup.addView(inflate);
            // This is a substring test on the whole path. Any path containing mp4 anywhere, such
            // as one inside a folder named mp4s, gets the play button.
            if (allImages.get(position).contains("mp4")) {
                playButton.setVisibility(View.VISIBLE);
            } else {
                playButton.setVisibility(View.GONE);
            }
            Glide.with(context).load(allImages.get(position)).apply(new RequestOptions().fitCenter()).into(imageView);
            // Each page's listener is built with its own fixed index, the one in force when the
            // page was created.
            relativeLayout.setOnClickListener(new MediaOpenListener(this, position));
            return inflate;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object obj) {
            // obj is the view instantiateItem returned, so this undoes that call's addView.
            viewGroup.removeView((View) obj);
        }
    }
}
