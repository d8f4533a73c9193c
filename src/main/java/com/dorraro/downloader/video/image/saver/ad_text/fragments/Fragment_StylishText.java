/*
 * Shows a home menu of eleven tiles, item1 to item11, each wired to its own click listener that is
 * given this fragment. Views are bound in init right after the layout is inflated, and the host
 * activity is captured earlier in onAttach. mKEY and mIntent are public and are not read or
 * assigned anywhere in this class.
 */
package com.dorraro.downloader.video.image.saver.ad_text.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorraro.downloader.video.image.saver.R;

import app.ad_text.listeners.OpenShowActivityClickListener;
import app.ad_text.listeners.OpenShowActivityNineClickListener;
import app.ad_text.listeners.StylishOpenShow5Click;
import app.ad_text.listeners.StylishOpenShow7Click;
import app.ad_text.listeners.StylishOpenShow2Click;
import app.ad_text.listeners.StylishOpenEmoticonGridClick;
import app.ad_text.listeners.StylishOpenShow1Click;
import app.ad_text.listeners.StylishOpenShow11Click;
import app.ad_text.listeners.StylishOpenShow8Click;
import app.ad_text.listeners.StylishOpenShow4Click;
import app.ad_text.listeners.StylishOpenShow6Click;

public class Fragment_StylishText extends Fragment {

    /**
     * Set in onAttach by casting the context, so the host must be an Activity or a
     * ClassCastException is thrown.
     */
    public Activity mContext;
    /**
     * Defaults to "Home"; nothing in this class changes it.
     */
    public String mKEY = "Home";
    public Intent mIntent;

    /**
     * Each id must exist in home_ad_text_fragment. Otherwise findViewById returns null and setting
     * the listener throws a NullPointerException.
     */
    private void init(View view) {
        view.findViewById(R.id.item1).setOnClickListener(new StylishOpenShow1Click(this));
        view.findViewById(R.id.item2).setOnClickListener(new StylishOpenShow2Click(this));
        // The third tile uses the emoticon-grid listener rather than one of the numbered show
        // listeners.
        view.findViewById(R.id.item3).setOnClickListener(new StylishOpenEmoticonGridClick(this));
        view.findViewById(R.id.item4).setOnClickListener(new StylishOpenShow4Click(this));
        view.findViewById(R.id.item5).setOnClickListener(new StylishOpenShow5Click(this));
        view.findViewById(R.id.item6).setOnClickListener(new StylishOpenShow6Click(this));
        view.findViewById(R.id.item7).setOnClickListener(new StylishOpenShow7Click(this));
        view.findViewById(R.id.item8).setOnClickListener(new StylishOpenShow8Click(this));
        // Tiles nine and ten use differently named listener classes from the other numbered ones.
        view.findViewById(R.id.item9).setOnClickListener(new OpenShowActivityNineClickListener(this));
        view.findViewById(R.id.item10).setOnClickListener(new OpenShowActivityClickListener(this));
        view.findViewById(R.id.item11).setOnClickListener(new StylishOpenShow11Click(this));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.home_ad_text_fragment,container,false);
        init(view);
        return view;
    }
}
