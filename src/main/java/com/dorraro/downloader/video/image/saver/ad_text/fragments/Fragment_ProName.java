/*
 * Shows a list of nickname variants of the typed name, one per frame template, rebuilt on every
 * keystroke. The fragment is its own TextWatcher: onTextChanged passes the full field to
 * makeNames, which fills each frame and hands the list to an Adapter_Decoration. The close button
 * deletes on tap and clears on long press through listeners built with this fragment.
 */
package com.dorraro.downloader.video.image.saver.ad_text.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_Decoration;

import app.ad_text.listeners.ClearProNameLongClickListener;
import app.ad_text.listeners.DeleteLastCharProNameClickListener;

import java.util.ArrayList;

/**
 * Turns the typed name into gamer-style nicknames, one per frame of R.array.pro_name_styles,
 * where "%s" stands for the name.
 */
public class Fragment_ProName extends Fragment implements TextWatcher {
    public Context mContext;
    public EditText mEditText;
    public ImageView mClose;
    public Adapter_Decoration mAdapter;
    /**
     * Loaded once in init, before the first makeNames call; the list gets one entry per frame, in
     * array order.
     */
    public String[] mStyles;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pro_name, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        mStyles = getResources().getStringArray(R.array.pro_name_styles);
        mEditText = view.findViewById(R.id.pro_name_edit);
        mClose = view.findViewById(R.id.closebtn);
        RecyclerView recyclerView = view.findViewById(R.id.pro_name_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new Adapter_Decoration(mContext);
        recyclerView.setAdapter(mAdapter);
        mEditText.addTextChangedListener(this);
        // Fills the list for the current text, since attaching the watcher does not fire it.
        makeNames(mEditText.getText().toString());

        mClose.setOnClickListener(new DeleteLastCharProNameClickListener(this));
        mClose.setOnLongClickListener(new ClearProNameLongClickListener(this));
    }

    private void makeNames(String name) {
        // Empty input shows a sample name, so the list is never blank.
        if (name.trim().isEmpty()) {
            name = "Player";
        }
        ArrayList<String> list = new ArrayList<>();
        for (String style : mStyles) {
            // The name is trimmed before insertion, and every "%s" in a frame is replaced. For
            // example " Ace " in "[%s]" gives "[Ace]".
            list.add(style.replace("%s", name.trim()));
        }
        // The whole list is rebuilt on every call.
        mAdapter.setData(list);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s; both hold the same text here.
        makeNames(mEditText.getText().toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
