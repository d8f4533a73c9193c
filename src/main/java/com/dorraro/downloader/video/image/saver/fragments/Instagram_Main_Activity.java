/*
 * Hosts a two-page ViewPager with two text tabs. Page 0 is an InstagramDownloadFragment and page 1
 * a DownloadsFragment, each titled from string resources. onCreate hands this activity to the
 * click listeners for the back button, the open button and both tabs, and to the PageColorListener
 * added for page changes. The listeners get the activity, so they can reach its public viewPager
 * and tab fields.
 */
package com.dorraro.downloader.video.image.saver.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorraro.downloader.video.image.saver.R;
import app.download.ui.BackClickListener;
import app.download.ui.DownloadsFragment;
import app.download.ui.InstagramDownloadFragment;
import app.download.ui.OpenInstagramClickListener;
import app.download.ui.PageColorListener;
import app.download.ui.DownloadTabClickListener;
import app.download.ui.InstaTabClickListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Instagram_Main_Activity extends AppCompatActivity {
    public ViewPager viewPager;
    public TextView downloadTab, instaTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insta_main_fragment);

        viewPager = findViewById(R.id.instavp);
        downloadTab = findViewById(R.id.download);
        instaTab = findViewById(R.id.insta);
        findViewById(R.id.instaback).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.LLOpenInstagram).setOnClickListener(new OpenInstagramClickListener(this));
        instaTab.setOnClickListener(new InstaTabClickListener(this));
        downloadTab.setOnClickListener(new DownloadTabClickListener(this));

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach the resumed
        // state; the other page is held at started.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        InstagramDownloadFragment instaFragment = new InstagramDownloadFragment();
        String instaTitle = getResources().getString(R.string.insta_main);
        // fragments and titles are parallel lists. Each fragment must be added together with its
        // title at the same index, or getPageTitle returns the wrong title or throws.
        adapter.fragments.add(instaFragment);
        adapter.titles.add(instaTitle);
        DownloadsFragment downloadsFragment = new DownloadsFragment();
        String downloadTitle = getResources().getString(R.string.insta_download);
        adapter.fragments.add(downloadsFragment);
        adapter.titles.add(downloadTitle);
        viewPager.setAdapter(adapter);
        // With two pages this gives 2 - 1 = 1, so the page off screen is kept alive. With one page
        // or none, the limit stays at the minimum of 1.
        viewPager.setOffscreenPageLimit(adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);
        // These colours match page 0, which the pager shows first: its tab is green and the other
        // tab black.
        instaTab.setTextColor(Color.parseColor("#11AE43"));
        downloadTab.setTextColor(Color.parseColor("#000000"));
        viewPager.addOnPageChangeListener(new PageColorListener(this));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Serves pages and titles from the two public lists, which must be filled before setAdapter.
     * getItem is called only when the FragmentManager holds no fragment for a position yet. After
     * a restore, fragments it kept are used instead of the new ones in the list.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager, int behavior) {
            super(manager, behavior);

        }

        @Override
        public Fragment getItem(int position) {
            // Throws IndexOutOfBoundsException for a position beyond the fragments added so far.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
