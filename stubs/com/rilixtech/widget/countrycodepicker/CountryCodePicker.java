// Stand-in for the rilixtech CountryCodePicker widget: shows the chosen country's flag and dial code; a tap opens app.countrypicker.CountryDialog.
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorraro.downloader.video.image.saver.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.countrypicker.Country;
import app.countrypicker.CountryDialog;
import app.countrypicker.PickerClickListener;

public class CountryCodePicker extends LinearLayout {
    private static final int DEFAULT_BACKGROUND_COLOR = Color.TRANSPARENT;

    /** Rows show the country name without its ISO code. */
    public boolean hideNameCode;
    /** Rows show no dial code. */
    public boolean hidePhoneCode;
    /** The dialog has a search field. */
    public boolean searchAllowed;
    /** The keyboard opens with the dialog when it has a search field. */
    public boolean keyboardAutoPopOnSearch;
    /** The one dialog, made on the first tap. */
    public CountryDialog countryDialog;

    private final ImageView flagView;
    private final TextView codeView;
    private final int defaultContentColor;
    private final int dialogTextColor;
    private final int backgroundColor;
    private final String customCountryCodes;
    private final String preferredCountryCodes;
    private List<Country> customCountries;
    private List<Country> preferredCountries;
    private Country selectedCountry;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        flagView = new ImageView(context);
        codeView = new TextView(context);
        int pad = Math.round(6 * getResources().getDisplayMetrics().density);
        codeView.setPadding(pad, 0, pad, 0);
        addView(flagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(codeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        defaultContentColor = codeView.getCurrentTextColor();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountryCodePicker);
        String defaultNameCode = a.getString(R.styleable.CountryCodePicker_ccp_defaultNameCode);
        customCountryCodes = a.getString(R.styleable.CountryCodePicker_ccp_customMasterCountries);
        preferredCountryCodes = a.getString(R.styleable.CountryCodePicker_ccp_countryPreference);
        hideNameCode = a.getBoolean(R.styleable.CountryCodePicker_ccp_hideNameCode, false);
        hidePhoneCode = a.getBoolean(R.styleable.CountryCodePicker_ccp_hidePhoneCode, false);
        searchAllowed = a.getBoolean(R.styleable.CountryCodePicker_ccp_enableSearch, true);
        keyboardAutoPopOnSearch = a.getBoolean(R.styleable.CountryCodePicker_ccp_keyboardAutoPopOnSearch, true);
        dialogTextColor = a.getColor(R.styleable.CountryCodePicker_ccp_dialogTextColor, defaultContentColor);
        backgroundColor = a.getColor(R.styleable.CountryCodePicker_ccp_backgroundColor, DEFAULT_BACKGROUND_COLOR);
        a.recycle();

        setSelectedCountry(findDefaultCountry(defaultNameCode));
        setOnClickListener(new PickerClickListener(this));
    }

    /**
     * The XML default, else the device's region, else the first country of the list.
     */
    private Country findDefaultCountry(String defaultNameCode) {
        List<Country> all = CountryUtils.getAllCountries(getContext());
        String code = defaultNameCode != null ? defaultNameCode : Locale.getDefault().getCountry();
        Country country = findByCode(all, code);
        return country != null ? country : all.get(0);
    }

    private static Country findByCode(List<Country> countries, String code) {
        for (Country country : countries) {
            if (country.code.equalsIgnoreCase(code.trim())) {
                return country;
            }
        }
        return null;
    }

    /**
     * The countries named by a comma-separated list of ISO codes, in that order; null when none.
     */
    private List<Country> countriesFor(String codes) {
        if (codes == null) {
            return null;
        }
        List<Country> all = CountryUtils.getAllCountries(getContext());
        List<Country> result = new ArrayList<>();
        for (String code : codes.split(",")) {
            Country country = findByCode(all, code);
            if (country != null) {
                result.add(country);
            }
        }
        return result.isEmpty() ? null : result;
    }

    /** Re-reads the custom country list (ccp_customMasterCountries). */
    public void refreshCustomCountries() {
        customCountries = countriesFor(customCountryCodes);
    }

    /** Re-reads the preferred countries shown first (ccp_countryPreference). */
    public void refreshPreferredCountries() {
        preferredCountries = countriesFor(preferredCountryCodes);
    }

    public List<Country> getCustomCountries() {
        return customCountries;
    }

    public List<Country> getPreferredCountries() {
        return preferredCountries;
    }

    /** The dialog uses the picker's own typeface. */
    public Typeface getTypeFace() {
        return codeView.getTypeface();
    }

    public int getDialogTextColor() {
        return dialogTextColor;
    }

    public int getDefaultContentColor() {
        return defaultContentColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getDefaultBackgroundColor() {
        return DEFAULT_BACKGROUND_COLOR;
    }

    /** Keeps the country and shows its flag and dial code, e.g. "(IN) +91". */
    public void setSelectedCountry(Country country) {
        selectedCountry = country;
        flagView.setImageResource(CountryUtils.getFlagDrawableResId(country));
        String phoneCode = getContext().getString(R.string.phone_code, country.dialCode);
        codeView.setText(hideNameCode ? phoneCode : "(" + country.code.toUpperCase(Locale.ROOT) + ") " + phoneCode);
    }

    /** The dial code without '+', e.g. "91". */
    public String getSelectedCountryCode() {
        return selectedCountry.dialCode;
    }

    /** The dial code with '+', e.g. "+91"; the caller appends the number. */
    public String getFullNumberWithPlus() {
        // The library's version also appends the digits of a phone-number text view registered
        // with the picker; this one returns only the plus sign and the dial code.
        return "+" + selectedCountry.dialCode;
    }
}
