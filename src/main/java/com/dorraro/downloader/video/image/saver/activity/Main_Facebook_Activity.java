/*
 * Activity that hosts a two-page ViewPager plus back and open-app buttons, with two text labels
 * acting as tabs. onCreate sets the layout and then calls init, which looks up the views and
 * attaches listener objects that receive the activity. setupViewPager then installs the adapter
 * and a page-change listener that recolors the labels as pages change.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorraro.downloader.video.image.saver.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.listeners.FacebookFeedTabClickListener;
import app.listeners.FacebookDownloadTabClickListener;
import app.listeners.FacebookBackListener;
import app.listeners.FacebookOpenListener;
import app.download.ui.FacebookSavedFragment;
import app.download.ui.FacebookDownloadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-tab screen. Page 0 is FacebookDownloadFragment and page 1 is FacebookSavedFragment. The facebook
 * and download TextViews act as tab labels and are colored to match the selected page.
 */
public class Main_Facebook_Activity extends AppCompatActivity {

    public TextView download;
    public TextView facebook;
    public ViewPager fbvp;
    public AlertDialog dialog;

    /**
     * init() must run first, because this reads the facebook and download fields.
     */
    private void setupViewPager(ViewPager viewPager) {
        // With this behavior only the visible page is moved to RESUMED; the other page is held at
        // STARTED while it stays attached.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.addFragment(new FacebookDownloadFragment(), getResources().getString(R.string.fb_main));
        adapter.addFragment(new FacebookSavedFragment(), getResources().getString(R.string.insta_download));

        viewPager.setAdapter(adapter);
        // Keeps every other page alive: with the two pages added here the limit is 2 - 1 = 1, so
        // neither fragment is destroyed when swiping; a single page or an empty adapter falls back
        // to 1.
        if (adapter.getCount() > 1) {
            viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        } else {
            viewPager.setOffscreenPageLimit(1);
        }
        // Sets the starting colors by hand to match page 0, because the listener added below is
        // called only when a page is selected later, not for the initial page.
        facebook.setTextColor(Color.parseColor("#11AE43"));
        download.setTextColor(Color.parseColor("#000000"));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 highlights the facebook label in green; any other position highlights
                // download, which with two pages means page 1.
                if (position == 0) {
                    facebook.setTextColor(Color.parseColor("#11AE43"));
                    download.setTextColor(Color.parseColor("#000000"));
                } else {
                    facebook.setTextColor(Color.parseColor("#000000"));
                    download.setTextColor(Color.parseColor("#11AE43"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so index i in
     * each refers to the same page and getCount follows the fragment list.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager supportFragmentManager, int behavior) {
            super(supportFragmentManager, behavior);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws IndexOutOfBoundsException for a position not yet added, as getItem does.
            return this.mFragmentTitleList.get(position);
        }

        @Override
        public int getCount() {
            return this.mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.mFragmentList.get(position);
        }

        public void addFragment(Fragment fragment, String title) {

            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(title);
        }
    }

    /**
     * Looks up the launcher intent for the given package and starts it from the passed context;
     * any exception from the lookup or launch is printed and shown as a short "App not found"
     * toast instead of propagating.
     */
    public void OpenApp(Context context, String package_name) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(package_name);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "App not found", Toast.LENGTH_SHORT).show();
        }
    }

    public void init() {
        fbvp = findViewById(R.id.fbvp);
        download = findViewById(R.id.download);
        facebook = findViewById(R.id.facebbok);
        findViewById(R.id.backfb).setOnClickListener(new FacebookBackListener(this));
        findViewById(R.id.LLOpenFacebbook).setOnClickListener(new FacebookOpenListener(this));
        facebook.setOnClickListener(new FacebookFeedTabClickListener(this));
        download.setOnClickListener(new FacebookDownloadTabClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly instead of calling super, whichever page is showing.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_facebook_fragment);
        init();
        setupViewPager(fbvp);
    }
}
