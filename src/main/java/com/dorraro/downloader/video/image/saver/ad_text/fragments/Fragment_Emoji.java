/*
 * Shows a list that frames the typed words with each emoji from a resource array, rebuilt on every
 * keystroke. The fragment watches its own field: onTextChanged sends the full text to
 * makeEmojiText, which splits it into words, joins them with the emoji and hands one line per
 * emoji to an Adapter_Decoration. The close button deletes on tap and clears on long press through
 * listeners built with this fragment.
 */
package com.dorraro.downloader.video.image.saver.ad_text.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

import app.ad_text.listeners.ClearEmojiLongClickListener;
import app.ad_text.listeners.DeleteLastCharEmojiClickListener;

import java.util.ArrayList;

/**
 * Emoji text: for each emoji of R.array.emoji_text_emojis, the typed words with that emoji
 * before, between and after them, so "Hi there" with 😍 gives "😍 Hi 😍 there 😍".
 */
public class Fragment_Emoji extends Fragment implements TextWatcher {
    public Context mContext;
    public EditText mInputEditText;
    public ImageView mClose;
    public Adapter_Decoration mAdapter;
    /**
     * Loaded once in init, before the first makeEmojiText call; the list gets one output line per
     * entry, in array order.
     */
    public String[] mEmojis;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        mEmojis = getResources().getStringArray(R.array.emoji_text_emojis);
        mInputEditText = view.findViewById(R.id.emoji_edit);
        mClose = view.findViewById(R.id.closebtn);
        RecyclerView recyclerView = view.findViewById(R.id.emoji_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new Adapter_Decoration(mContext);
        recyclerView.setAdapter(mAdapter);
        mInputEditText.addTextChangedListener(this);
        // Fills the list for the text already present, since attaching the watcher above does not
        // fire it.
        makeEmojiText(mInputEditText.getText().toString());

        mClose.setOnClickListener(new DeleteLastCharEmojiClickListener(this));
        mClose.setOnLongClickListener(new ClearEmojiLongClickListener(this));
    }

    private void makeEmojiText(String text) {
        // Empty input shows a sample, so the list is never blank.
        if (text.trim().isEmpty()) {
            text = "Emoji Text";
        }
        // Trimming before the split stops an empty first word from appearing, and any run of
        // spaces, tabs or newlines counts as one gap. For example "  Hi   there " gives ["Hi",
        // "there"].
        String[] words = text.trim().split("\\s+");
        ArrayList<String> list = new ArrayList<>();
        for (String emoji : mEmojis) {
            String separator = " " + emoji + " ";
            // A single word still gets the emoji on both sides, so "Hi" gives "😍 Hi 😍", and the
            // words are always separated by single spaces in the output.
            list.add(emoji + " " + TextUtils.join(separator, words) + " " + emoji);
        }
        mAdapter.setData(list);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        makeEmojiText(mInputEditText.getText().toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
