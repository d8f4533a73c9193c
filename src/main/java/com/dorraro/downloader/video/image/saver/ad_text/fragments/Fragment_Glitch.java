/*
 * Generates glitch text from a typed string, with three directions that are switched on and off
 * separately and one shared strength. onCreateView first looks up the views in init, then wires
 * the listeners in click. Every input change calls updatePreview, which calls makeZalgo; makeZalgo
 * reads the field, the slider and the checkboxes and passes three counts to Class_Zalgo.generate.
 * Copy and share rebuild the text the same way through a Utils_CopyHandler bound to the host
 * activity.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.Class_Zalgo;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_CopyHandler;

import app.ad_text.listeners.ClearTestLongClickListener;
import app.ad_text.listeners.GlitchBackspaceClick;

/**
 * Builds Zalgo text from the input. Each direction (up, middle, down) has its own checkbox and
 * shares one intensity. Any edit, slider move or checkbox change rebuilds the preview.
 */
public class Fragment_Glitch extends Fragment {
    public ImageView mClose;
    public Activity mActivity;
    public EditText mTestTextField;
    public SeekBar mIntensitySlider;
    public CheckBox mUpCheck;
    public CheckBox mMiddleCheck;
    public CheckBox mDownCheck;
    /**
     * Receives the formatted result; nothing else reads it back.
     */
    public TextView mPreviewText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.glitch_fragment, container, false);
        // init must run before click, because click uses the views that init looks up.
        init(view);
        click(view);
        return view;
    }

    private void click(View view) {
        // One handler serves both copy and share. It is built with the activity saved in onAttach,
        // which the lifecycle runs before onCreateView.
        final Utils_CopyHandler handler = new Utils_CopyHandler(mActivity);
        mTestTextField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // afterTextChanged fires after the edit is applied, so the preview uses the final
                // text.
                updatePreview();
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }
        });
        mIntensitySlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for both user drags and programmatic changes, since fromUser is not
                // checked.
                updatePreview();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Copy and share call makeZalgo again instead of reading mPreviewText, so they get the
        // bare result without the preview_text wrapper.
        view.findViewById(R.id.copy).setOnClickListener(view1 -> handler.copyIfNotEmpty(makeZalgo()));
        // Share passes the result on even when it is empty, whereas copy goes through
        // copyIfNotEmpty, which shows a prompt on blank text.
        view.findViewById(R.id.share).setOnClickListener(view1 -> handler.share(makeZalgo()));
        // Each checkbox rebuilds the preview whatever its new state b is; makeZalgo reads
        // isChecked itself.
        mUpCheck.setOnCheckedChangeListener((compoundButton, b) -> updatePreview());
        mMiddleCheck.setOnCheckedChangeListener((compoundButton, b) -> updatePreview());
        mDownCheck.setOnCheckedChangeListener((compoundButton, b) -> updatePreview());
        // Both listeners are built with this fragment, so they act on mTestTextField directly.
        mClose.setOnClickListener(new GlitchBackspaceClick(this));
        mClose.setOnLongClickListener(new ClearTestLongClickListener(this));
    }

    private void init(View view) {
        // Removes the host window's background drawable, so the window draws no background of its
        // own behind this layout.
        getActivity().getWindow().setBackgroundDrawable(null);
        mTestTextField = view.findViewById(R.id.editText);
        mClose = view.findViewById(R.id.close33);
        mPreviewText = view.findViewById(R.id.preview_text);
        mIntensitySlider = view.findViewById(R.id.seekBar);
        mUpCheck = view.findViewById(R.id.upwards);
        mMiddleCheck = view.findViewById(R.id.middle);
        mDownCheck = view.findViewById(R.id.downwards);
        // Up and down start checked and middle does not. These calls run before click attaches the
        // listeners, so they do not trigger a preview update.
        mUpCheck.setChecked(true);
        mDownCheck.setChecked(true);
    }

    /**
     * Reads the text, the slider and the checkboxes at call time and keeps no result between
     * calls. For example, with up and down checked, middle unchecked and progress 3, generate
     * receives (text, 5, 0, 5).
     */
    private String makeZalgo() {
        final String original = mTestTextField.getText().toString();
        // Progress is offset by 2, so the intensity is never below 2 for a checked direction. For
        // example, progress 0 gives 2 and progress 10 gives 12.
        final int intensity = mIntensitySlider.getProgress() + 2;

        // An unchecked direction passes 0 instead of the intensity.
        return Class_Zalgo.generate(original, mUpCheck.isChecked() ? intensity : 0,
                mMiddleCheck.isChecked() ? intensity : 0, mDownCheck.isChecked() ? intensity : 0);
    }

    /**
     * Nothing calls this during creation, so the preview shows the layout's own text until the
     * first edit, slider move or checkbox change.
     */
    private void updatePreview() {
        // The preview wraps the result in the preview_text format string.
        mPreviewText.setText(getString(R.string.preview_text, makeZalgo()));
    }
}
