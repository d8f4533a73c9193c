/*
 * Shows a list with the input text placed into every decoration template, rebuilt on each
 * keystroke. The fragment is its own TextWatcher: onTextChanged reads the whole field and passes
 * it to decorate, which fills each template and hands the new list to an Adapter_Decoration. The
 * close button and the symbols button get listeners built with this fragment, so those listeners
 * work on the public fields here.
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

import app.ad_text.listeners.ClearInputLongClickListener;
import app.ad_text.listeners.DeleteLastCharClickListener;
import app.ad_text.listeners.ShowDialogClickListener;

import java.util.ArrayList;

/**
 * Puts the typed text inside every decoration of R.array.decoration_styles, where "%s" stands
 * for the text. The symbol sheet types into the same field.
 */
public class Fragment_Decoration extends Fragment implements TextWatcher {
    /**
     * Saved in onAttach and used by init for the layout manager and adapter; the fragment
     * lifecycle runs onAttach before onCreateView.
     */
    public Context mContext;
    public EditText mEditText;
    public ImageView mClose;
    public Adapter_Decoration mAdapter;
    /**
     * Loaded once in init; decorate reads it on every change, so decorate must not run before
     * init.
     */
    public String[] mDecorations;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_decoration, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        mDecorations = getResources().getStringArray(R.array.decoration_styles);
        mEditText = view.findViewById(R.id.decoration_edit);
        mClose = view.findViewById(R.id.closebtn);
        RecyclerView recyclerView = view.findViewById(R.id.decoration_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new Adapter_Decoration(mContext);
        recyclerView.setAdapter(mAdapter);
        // The watcher is attached first, and the explicit decorate call below fills the list for
        // the text already present, because adding a listener does not fire it.
        mEditText.addTextChangedListener(this);
        decorate(mEditText.getText().toString());

        view.findViewById(R.id.symbols).setOnClickListener(new ShowDialogClickListener(this));
        mClose.setOnClickListener(new DeleteLastCharClickListener(this));
        mClose.setOnLongClickListener(new ClearInputLongClickListener(this));
    }

    private void decorate(String text) {
        // Empty input shows a sample, so the list is never blank.
        if (text.isEmpty()) {
            text = "Stylish Text";
        }
        ArrayList<String> list = new ArrayList<>();
        for (String decoration : mDecorations) {
            // String.replace swaps every "%s", so a template with two gets the text twice, and a
            // template without one is shown unchanged. For example "★ %s ★" with "Hi" gives "★ Hi
            // ★".
            list.add(decoration.replace("%s", text));
        }
        // The whole list is rebuilt on every call, one entry per template, in template order.
        mAdapter.setData(list);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s; both hold the same text at this point.
        decorate(mEditText.getText().toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
