/*
 * Runs two views inside one screen. onCreate reads the category names and icon ids into a grid
 * adapter. onItemClick looks up the tapped position in the list array, wraps each string in
 * Model_Emoti, hands them to a new Adapter_Emoticons and swaps the grid for the list.
 * onBackPressed uses which view is visible as the only state that tells the two modes apart.
 */
package com.dorraro.downloader.video.image.saver.ad_text.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_EmoticonCategories;
import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_Emoticons;
import com.dorraro.downloader.video.image.saver.ad_text.model.Model_Emoti;

import java.util.ArrayList;

/**
 * Emoticons: a grid of categories; a tapped category lists its emoticons, and back returns to
 * the grid. Names, icons and lists come from the emoticon_category_* arrays, by index.
 */
public class Activity_EmoticonGrid extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public GridView mGridView;
    public RecyclerView mRecyclerView;
    public TextView mTitle;
    /**
     * Kept after onCreate so that onItemClick can set the title from the same index the grid used.
     */
    public String[] mCategories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoticon_grid);
        mTitle = findViewById(R.id.emoticon_title);
        mGridView = findViewById(R.id.emoticon_grid);
        mRecyclerView = findViewById(R.id.emoticon_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Routes the on-screen back button through onBackPressed, so it behaves like the system
        // back key.
        findViewById(R.id.emoticon_back).setOnClickListener(v -> onBackPressed());

        mCategories = getResources().getStringArray(R.array.emoticon_category_names);
        TypedArray icons = getResources().obtainTypedArray(R.array.emoticon_category_icons);
        int[] iconIds = new int[icons.length()];
        for (int i = 0; i < iconIds.length; i++) {
            // A missing entry yields resource id 0.
            iconIds[i] = icons.getResourceId(i, 0);
        }
        // TypedArrays must be recycled after use, so each one is released as soon as its ids are
        // read, here and in onItemClick.
        icons.recycle();
        mGridView.setAdapter(new Adapter_EmoticonCategories(this, mCategories, iconIds));
        mGridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TypedArray lists = getResources().obtainTypedArray(R.array.emoticon_category_lists);
        // position indexes the list array directly, so emoticon_category_names,
        // emoticon_category_icons and emoticon_category_lists must match in order and length. An
        // id of 0 from a missing entry makes getStringArray throw.
        int listId = lists.getResourceId(position, 0);
        lists.recycle();
        ArrayList<Model_Emoti> emoticons = new ArrayList<>();
        for (String emoticon : getResources().getStringArray(listId)) {
            emoticons.add(new Model_Emoti(emoticon));
        }
        // A fresh adapter on each tap replaces the previous category's list.
        mRecyclerView.setAdapter(new Adapter_Emoticons(emoticons, this));
        mTitle.setText(mCategories[position]);
        mGridView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // From a category's list, back goes to the grid; from the grid it closes the screen.
        if (mRecyclerView.getVisibility() == View.VISIBLE) {
            mRecyclerView.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.emoticons_title);
        } else {
            super.onBackPressed();
        }
    }
}
