/*
 * Shows live transformations of the typed text: plain reversal, character flipping with reversal,
 * and flipping in the original order. onCreateView runs init first to bind the views, then click,
 * which uses those fields to attach a TextWatcher and the copy, share, delete and clear listeners.
 * The watcher recomputes all three outputs on every edit.
 */
package com.dorraro.downloader.video.image.saver.ad_text.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

import app.ad_text.listeners.CopyTextClickListener;
import app.ad_text.listeners.CopyFlipTextClickListener;
import app.ad_text.listeners.ClearInputtextLongClickListener;
import app.ad_text.listeners.DeleteLastCharInputtextClickListener;
import app.ad_text.listeners.ShareFlipTextClickListener;
import app.ad_text.listeners.ShareReverseTextClickListener;
import app.ad_text.listeners.CopyReverseFlipTextClickListener;
import app.ad_text.listeners.TextPlayShareClick;

public class Fragment_TextPlay extends Fragment {

    public Activity mContext;
    public TextView mReverseText;
    public TextView mReverseFlipText;
    public TextView mFlipText;
    public ImageView mClose;
    public EditText mInputText;

    private void click(View view) {
        Utils_CopyHandler handler = new Utils_CopyHandler(mContext);
        mInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

             // mReverseFlipText gets convertString, which maps and reverses. mFlipText undoes that
             // reversal, leaving the mapped characters in their original order.
             mReverseText.setText(reverseText(mInputText.getText().toString()));
             mReverseFlipText.setText(convertString(mInputText.getText().toString()));
             mFlipText.setText(reverseText(convertString(mInputText.getText().toString())));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        view.findViewById(R.id.btncopy).setOnClickListener(new CopyTextClickListener(this, handler));
        view.findViewById(R.id.btncopy_flip).setOnClickListener(new CopyFlipTextClickListener(this, handler));
        view.findViewById(R.id.btncopy_reverseflip).setOnClickListener(new CopyReverseFlipTextClickListener(this, handler));

        view.findViewById(R.id.btnshare).setOnClickListener(new ShareReverseTextClickListener(this, handler));
        view.findViewById(R.id.btnshare_flip).setOnClickListener(new ShareFlipTextClickListener(this, handler));
        view.findViewById(R.id.btnshare_revrerseflip).setOnClickListener(new TextPlayShareClick(this, handler));

        // A tap and a long press on the same icon go to separate listeners that receive this
        // fragment.
        mClose.setOnClickListener(new DeleteLastCharInputtextClickListener(this));
        mClose.setOnLongClickListener(new ClearInputtextLongClickListener(this));

    }

    /**
     * Must run before click, because click dereferences mClose and mInputText.
     */
    private void init(View view) {

        getActivity().getWindow().setBackgroundDrawable(null);
        mClose = view.findViewById(R.id.close22);
        mInputText = view.findViewById(R.id.inputtext);
        mReverseText = view.findViewById(R.id.result_reverse);
        mReverseFlipText = view.findViewById(R.id.txt_reverseflip_text);
        mFlipText = view.findViewById(R.id.txt_flip_text);

    }

    // Maps each character to its flipped counterpart, then reverses the result
    public String convertString(String string) {
        // Both strings are app resources, and getString needs the fragment to be attached. The
        // character at an index in normal_text maps to the character at the same index in
        // fliped_text.
        String normalChars = getString(R.string.normal_text);
        String flippedChars = getString(R.string.fliped_text);
        String flipped = "";
        for (int i = 0; i < string.length(); i++) {
            // indexOf returns the first match, so a character listed twice uses its earliest
            // position. fliped_text must be at least as long as any matched index, or charAt
            // throws.
            int index = normalChars.indexOf(string.charAt(i));
            if (index != -1) {
                flipped += flippedChars.charAt(index);
            } else {
                // Characters not in the table pass through unchanged. For example, with input
                // "ab!" where only a and b are listed, the result is '!' followed by b's and then
                // a's counterpart.
                flipped += string.charAt(i);
            }
        }
        StringBuilder flippedBuilder = new StringBuilder(flipped);
        flippedBuilder.reverse();
        return flippedBuilder.toString();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.text_play_fragment,container,false);
        init(view);
        click(view);
        return view;
    }

    /**
     * StringBuffer.reverse keeps surrogate pairs together, so characters outside the Basic
     * Multilingual Plane survive reversal intact.
     */
    public String reverseText(String string) {
        StringBuffer myStringBuffer = new StringBuffer(string);
        myStringBuffer.reverse();
        return myStringBuffer.toString();

    }
}
