/*
 * Reads everything from the CountryDialog passed in: filteredCountries for the row, picker for the
 * selection, and inputMethodManager with searchEdit for the keyboard.
 */
package app.countrypicker;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a country row selects that country on the picker and closes the dialog. The divider
 * row between preferred and other countries holds no country and is ignored.
 */
public class CountryItemClickListener implements AdapterView.OnItemClickListener {
    public final CountryDialog dialog;

    public CountryItemClickListener(CountryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes filteredCountries, so that list must be the one the list view
        // currently shows.
        Country country = dialog.filteredCountries.get(position);
        if (country == null) {
            return;
        }
        dialog.picker.setSelectedCountry(country);
        // Closes the keyboard the search field may have opened.
        if (dialog.inputMethodManager != null && dialog.searchEdit != null) {
            // The keyboard is hidden before dismiss, while searchEdit still has a window token.
            dialog.inputMethodManager.hideSoftInputFromWindow(dialog.searchEdit.getWindowToken(), 0);
        }
        dialog.dismiss();
    }
}
