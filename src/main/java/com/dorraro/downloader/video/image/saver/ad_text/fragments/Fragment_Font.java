/*
 * Gives a live fancy-text preview: each edit in the text field regenerates styled variants through
 * Class_FontsGenerator and passes them to Adapter_Font for the list. The typed text persists in
 * the private preferences file "MyPre" under the key "FontFragment1". restoreText reads it back
 * when the view is built, and onDestroyView writes it out. The close button's click and long-click
 * and the symbols button are wired to listeners that each receive this fragment.
 */
package com.dorraro.downloader.video.image.saver.ad_text.fragments;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.dorraro.downloader.video.image.saver.ad_text.Class_FontsGenerator;
import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_Font;

import app.ad_text.listeners.FontBackspaceClick;
import app.ad_text.listeners.FontBottomSheetClick;
import app.ad_text.listeners.FontClearLongClick;

/**
 * Implements TextWatcher so the fragment itself watches mEditText; of the three callbacks, only
 * onTextChanged does any work.
 */
public class Fragment_Font extends Fragment implements TextWatcher {
    public ImageView mClose;
    public Context mContext;
    public RecyclerView mFontsRV;
    public EditText mEditText;
    public Adapter_Font adapter;
    public Class_FontsGenerator generator;

    public SharedPreferences mSharedPreferences;
    public SharedPreferences.Editor mEditor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.font_fragment, container, false);
        init(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        mSharedPreferences = mContext.getSharedPreferences("MyPre", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        // Applying an editor with no pending changes writes nothing; the actual save is the
        // putString on the next line.
        mEditor.apply();
        // Saves the current text while the view is being torn down, before super runs, so
        // mEditText still holds what the user typed.
        mEditor.putString("FontFragment1", mEditText.getText().toString()).apply();
        super.onDestroyView();
    }

    private void init(View view) {
        getActivity().getWindow().setBackgroundDrawable(null);
        generator = new Class_FontsGenerator(mContext);
        mClose = view.findViewById(R.id.closebtn);
        view.findViewById(R.id.symbols).setOnClickListener(new FontBottomSheetClick(this));
        mFontsRV = view.findViewById(R.id.recycle_view_FF);
        mFontsRV.setLayoutManager(new LinearLayoutManager(mContext));
        mEditText = view.findViewById(R.id.edit_text_FF);
        mFontsRV.setHasFixedSize(true);
        adapter = new Adapter_Font(mContext);
        mFontsRV.setAdapter(adapter);
        // Registered before restoreText, so the setText there reaches onTextChanged and the list
        // is filled from the restored text on first display.
        mEditText.addTextChangedListener(this);

        // Restore preferences
        restoreText();

        mClose.setOnClickListener(new FontBackspaceClick(this));
        mClose.setOnLongClickListener(new FontClearLongClick(this));
    }

    private void restoreText() {
        mSharedPreferences = mContext.getSharedPreferences("MyPre", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor.apply();
        // Falls back to an empty string when nothing has been saved yet, which convertText then
        // turns into the placeholder.
        mEditText.setText(mSharedPreferences.getString("FontFragment1", ""));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the whole field text rather than the changed range, so every keystroke regenerates
        // all styles from the full string.
        convertText(mEditText.getText().toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void convertText(String txt) {
        // An empty field shows the placeholder "Fancy Text" in every style instead of an empty
        // list; for example, clearing the field brings the placeholder previews back.
        if (txt.isEmpty()) {
            txt = "Fancy Text";
        }
        adapter.setData(generator.generate(txt));
    }
}
