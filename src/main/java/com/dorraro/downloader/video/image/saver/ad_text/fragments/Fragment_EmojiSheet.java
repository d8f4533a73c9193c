/*
 * Shows an emoji picker, a five-column grid of strings from string-array resources that tabs
 * switch between, where tapping an item appends its string to a text field. onCreateView inflates
 * the layout, then init binds the views and loads the first array with the fragment as the item
 * callback, then click wires the tab listener and the copy and close buttons. Each tab change
 * replaces both the array and the adapter, and passes in a per-category listener object built from
 * the fragment. onAttach must run before onCreateView so that mContext is set when the grid layout
 * manager is built.
 */
package com.dorraro.downloader.video.image.saver.ad_text.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_Styler;
import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_RecyclerViewItem;

import app.ad_text.listeners.ClearEmojiSheetLongClickListener;
import app.ad_text.listeners.EmojiSheetAnimalsAppendListener;
import app.ad_text.listeners.EmojiSheetObjectAppendListener;
import app.ad_text.listeners.EmojiSheetFlagAppendListener;
import app.ad_text.listeners.EmojiSheetFoodAppendListener;
import app.ad_text.listeners.EmojiSheetPeopleAppendListener;
import app.ad_text.listeners.EmojiSheetSymbolsAppendListener;
import app.ad_text.listeners.EmojiSheetCharactersAppendListener;
import app.ad_text.listeners.EmojiSheetActivityAppendListener;
import app.ad_text.listeners.EmojiSheetTravelAppendListener;
import app.ad_text.listeners.EmojiSheetBackspaceClick;
import app.ad_text.listeners.EmojiSheetCopyClick;

import java.util.Objects;

/**
 * onItemClick serves only the adapter made in init; once a tab is selected, the new adapter gets a
 * category listener object instead of this fragment.
 */
public class Fragment_EmojiSheet extends Fragment implements Interface_RecyclerViewItem {
    /**
     * The views and data are public fields, so the listener objects handed this fragment can reach
     * them.
     */
    public EditText mEditText;
    public String[] mStrings;
    public RecyclerView mRecyclerView;
    public Adapter_Styler mSheetAdapter;
    public TabLayout mLayout;
    public ImageView mClose;

    /**
     * Set in onAttach; it stays null until the fragment is attached.
     */
    public Context mContext;
    /**
     * Must run before click, because click uses mLayout and mClose. getActivity() is non-null here
     * because the fragment is attached during onCreateView. Clearing the window background affects
     * the whole host activity, not just this fragment.
     */
    private void init(View view) {
        getActivity().getWindow().setBackgroundDrawable(null);
        mRecyclerView = view.findViewById(R.id.rv_styles);
        mEditText = view.findViewById(R.id.edittx);
        mLayout = view.findViewById(R.id.tabScrollable);
        mClose = view.findViewById(R.id.close22);

        // Loads the same array as tab 0, so the grid shows the first tab's content before any tab
        // is selected.
        mStrings = getResources().getStringArray(R.array.emoji_activity);
        // Five items per row, so for example 23 strings fill four full rows plus a fifth row of 3.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        mSheetAdapter = new Adapter_Styler(mStrings, this);
        mRecyclerView.setAdapter(mSheetAdapter);
    }

    /**
     * Every call adds another tab listener, so calling it twice would run each tab switch twice.
     */
    public void click(View view) {
        mLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Inside this anonymous class "this" is the tab listener, not the fragment, so
                // each append listener below is built from Fragment_EmojiSheet.this. Every check calls
                // getTabAt for its index, so the layout must hold at least nine tabs or
                // requireNonNull throws on any selection.
                if (Objects.requireNonNull(mLayout.getTabAt(0)).isSelected()) {
                    // The checks are separate ifs, not else-ifs, but only the selected tab passes,
                    // so one branch runs per selection. The tab argument is ignored in favour of
                    // these index checks: selecting index 3 loads emoji_food.
                    mStrings = getResources().getStringArray(R.array.emoji_activity);
                    mSheetAdapter = new Adapter_Styler(mStrings, new EmojiSheetActivityAppendListener(Fragment_EmojiSheet.this));
                    mRecyclerView.setAdapter(mSheetAdapter);
                }

                if (Objects.requireNonNull(mLayout.getTabAt(1)).isSelected()) {
                    mStrings = getResources().getStringArray(R.array.emoji_animals);
                    mSheetAdapter = new Adapter_Styler(mStrings, new EmojiSheetAnimalsAppendListener(Fragment_EmojiSheet.this));
                    mRecyclerView.setAdapter(mSheetAdapter);
                }
                if (Objects.requireNonNull(mLayout.getTabAt(2)).isSelected()) {
                    mStrings = getResources().getStringArray(R.array.characters);
                    mSheetAdapter = new Adapter_Styler(mStrings,new EmojiSheetCharactersAppendListener(Fragment_EmojiSheet.this));
                    mRecyclerView.setAdapter(mSheetAdapter);
                }
                if (Objects.requireNonNull(mLayout.getTabAt(3)).isSelected()) {
                    mStrings = getResources().getStringArray(R.array.emoji_food);
                    mSheetAdapter = new Adapter_Styler(mStrings,new EmojiSheetFoodAppendListener(Fragment_EmojiSheet.this));
                    mRecyclerView.setAdapter(mSheetAdapter);
                }
                if (Objects.requireNonNull(mLayout.getTabAt(4)).isSelected()) {
                    mStrings = getResources().getStringArray(R.array.emoji_object);
                    mSheetAdapter = new Adapter_Styler(mStrings,new EmojiSheetObjectAppendListener(Fragment_EmojiSheet.this));
                    mRecyclerView.setAdapter(mSheetAdapter);
                }
                if (Objects.requireNonNull(mLayout.getTabAt(5)).isSelected()) {
                    mStrings = getResources().getStringArray(R.array.emoji_people);
                    mSheetAdapter = new Adapter_Styler(mStrings,new EmojiSheetPeopleAppendListener(Fragment_EmojiSheet.this));
                    mRecyclerView.setAdapter(mSheetAdapter);
                }
                if (Objects.requireNonNull(mLayout.getTabAt(6)).isSelected()) {
                    mStrings = getResources().getStringArray(R.array.symbols);
                    mSheetAdapter = new Adapter_Styler(mStrings,new EmojiSheetSymbolsAppendListener(Fragment_EmojiSheet.this));
                    mRecyclerView.setAdapter(mSheetAdapter);
                }
                if (Objects.requireNonNull(mLayout.getTabAt(7)).isSelected()) {
                    mStrings = getResources().getStringArray(R.array.emoji_travel);
                    mSheetAdapter = new Adapter_Styler(mStrings,new EmojiSheetTravelAppendListener(Fragment_EmojiSheet.this));
                    mRecyclerView.setAdapter(mSheetAdapter);
                }
                if (Objects.requireNonNull(mLayout.getTabAt(8)).isSelected()) {
                    mStrings = getResources().getStringArray(R.array.emoji_flag);
                    mSheetAdapter = new Adapter_Styler(mStrings,new EmojiSheetFlagAppendListener(Fragment_EmojiSheet.this));
                    mRecyclerView.setAdapter(mSheetAdapter);
                }


            }

            // Leaving a tab needs no cleanup, because the next selection replaces the adapter
            // anyway.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the current tab again does not reload its array.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The copy button is looked up only here and is not kept in a field.
        view.findViewById(R.id.copy).setOnClickListener(new EmojiSheetCopyClick(this));
        // The same close view gets both a click and a long-click listener.
        mClose.setOnClickListener(new EmojiSheetBackspaceClick(this));
        mClose.setOnLongClickListener(new ClearEmojiSheetLongClickListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.emoji_sheet_fragment, container, false);
        init(view);
        click(view);
        return view;
    }

    @Override
    public void onItemClick(int pos, String emoji) {
        // Editable.append always adds the string at the end of the text, whatever the cursor
        // position.
        mEditText.getEditableText().append(emoji);
    }
}
