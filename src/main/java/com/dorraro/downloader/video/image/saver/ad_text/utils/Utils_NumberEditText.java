/*
 * A TextWatcher that writes static state on Fragment_NumberStyle on every edit, then pushes that
 * state to the number adapter when one exists.
 */
package com.dorraro.downloader.video.image.saver.ad_text.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorraro.downloader.video.image.saver.ad_text.fragments.Fragment_NumberStyle;

/**
 * Watches the number field and shows the typed digits in every number style. Empty input shows
 * the sample digits 0 to 9 again.
 */
public class Utils_NumberEditText implements TextWatcher {
    public static final String SAMPLE = "0123456789";

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        // Clearing the field falls back to SAMPLE, so all ten digits show again.
        Fragment_NumberStyle.mNumberText = text.isEmpty() ? SAMPLE : text;
        // Typed text is in the plain digits.
        Fragment_NumberStyle.mType = 1;
        // The static adapter may not exist yet; edits made before then only update mNumberText and
        // mType.
        if (Fragment_NumberStyle.mNumberAdapter != null) {
            Fragment_NumberStyle.mNumberAdapter.setData(Fragment_NumberStyle.mNumberText, Fragment_NumberStyle.mType);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
