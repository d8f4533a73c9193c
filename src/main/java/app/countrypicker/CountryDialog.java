/*
 * Shows a dialog that lists countries for a picker, optionally with a search field that narrows
 * the list as the user types. onCreate styles the views from the picker's typeface and colours,
 * chooses the picker's custom countries or the full list, and hands the filtered list to a
 * CountryAdapter. filterCountries reuses one list object, so searchResults, filteredCountries and
 * the list the adapter was built on are the same object. SearchTextWatcher refills that list and
 * then notifies the adapter. Item clicks go to a CountryItemClickListener built with this dialog.
 */
package app.countrypicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.rilixtech.widget.countrycodepicker.CountryUtils;
import com.dorraro.downloader.video.image.saver.R;

import java.util.ArrayList;
import java.util.List;

public class CountryDialog extends Dialog {
    public CountryCodePicker picker;
    public List<Country> allCountries;
    public List<Country> filteredCountries;
    public InputMethodManager inputMethodManager;
    public ListView countryListView;
    public RelativeLayout dialogLayout;
    public EditText searchEdit;
    public TextView titleText;
    public TextView noResultText;
    public CountryAdapter adapter;
    /**
     * A single result list reused by every filterCountries call; each caller gets this same object
     * back.
     */
    public List<Country> searchResults;

    public CountryDialog(CountryCodePicker picker) {
        super(picker.getContext());
        this.picker = picker;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because the platform requires window features to
        // be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.country_code_picker_layout_picker_dialog);
        dialogLayout = findViewById(R.id.dialog_rly);
        countryListView = findViewById(R.id.country_dialog_lv);
        titleText = findViewById(R.id.title_tv);
        searchEdit = findViewById(R.id.search_edt);
        noResultText = findViewById(R.id.no_result_tv);

        // The list follows the picker's layout direction, so a right-to-left picker gets a
        // right-to-left list.
        countryListView.setLayoutDirection(picker.getLayoutDirection());

        if (picker.getTypeFace() != null) {
            Typeface typeFace = picker.getTypeFace();
            titleText.setTypeface(typeFace);
            searchEdit.setTypeface(typeFace);
            noResultText.setTypeface(typeFace);
        }

        if (picker.getBackgroundColor() != picker.getDefaultBackgroundColor()) {
            dialogLayout.setBackgroundColor(picker.getBackgroundColor());
        }

        if (picker.getDialogTextColor() != picker.getDefaultContentColor()) {
            int dialogTextColor = picker.getDialogTextColor();
            titleText.setTextColor(dialogTextColor);
            noResultText.setTextColor(dialogTextColor);
            searchEdit.setTextColor(dialogTextColor);
            // The hint uses the text colour at 70% of its alpha, e.g. alpha 255 gives round(178.5)
            // = 179.
            searchEdit.setHintTextColor(Color.argb(Math.round(Color.alpha(dialogTextColor) * 0.7f), Color.red(dialogTextColor), Color.green(dialogTextColor), Color.blue(dialogTextColor)));
        }

        picker.refreshCustomCountries();
        picker.refreshPreferredCountries();
        picker.refreshCustomCountries();

        // Custom countries replace the full list only when they are non-null and non-empty;
        // otherwise every country from CountryUtils is listed.
        allCountries = picker.getCustomCountries() != null && picker.getCustomCountries().size() > 0
                ? picker.getCustomCountries() : CountryUtils.getAllCountries(picker.getContext());
        // An empty query matches everything, so the first list holds all preferred countries, a
        // null divider if any exist, then every country of allCountries.
        filteredCountries = filterCountries("");
        adapter = new CountryAdapter(getContext(), filteredCountries, picker);

        if (!picker.searchAllowed) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) countryListView.getLayoutParams();
            // Without search, the list height wraps its content.
            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            countryListView.setLayoutParams(lp);
        }

        countryListView.setOnItemClickListener(new CountryItemClickListener(this));
        countryListView.setAdapter(adapter);
        inputMethodManager = (InputMethodManager) picker.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (picker.searchAllowed) {
            if (searchEdit != null) {
                searchEdit.addTextChangedListener(new SearchTextWatcher(this));

                if (picker.keyboardAutoPopOnSearch) {
                    if (inputMethodManager != null) {
                        // SHOW_FORCED opens the soft keyboard while the dialog is being built, but
                        // only when the picker asks for it and the input service was found.
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }
                }
            }
        } else {
            searchEdit.setVisibility(View.GONE);
        }
    }

    // preferred matches first, then a null separator, then all other matches
    public final List<Country> filterCountries(String query) {
        if (searchResults == null) {
            // Clearing rather than replacing the list keeps the adapter, which was built on this
            // same object, in step after notifyDataSetChanged.
            searchResults = new ArrayList<>();
        } else {
            searchResults.clear();
        }

        List<Country> preferredCountries = picker.getPreferredCountries();
        if (preferredCountries != null && preferredCountries.size() > 0) {
            for (Country country : preferredCountries) {
                if (country.matches(query)) {
                    searchResults.add(country);
                }
            }

            if (searchResults.size() > 0) {
                // The divider is added only after at least one preferred match, so a query with no
                // preferred match has no null row.
                searchResults.add(null);
            }
        }

        // A country that is in both lists matches twice and appears above and below the divider.
        for (Country country : allCountries) {
            if (country.matches(query)) {
                searchResults.add(country);
            }
        }

        return searchResults;
    }
}
