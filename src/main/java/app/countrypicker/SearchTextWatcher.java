/*
 * Refilters the country dialog on every text change, then shows the no-result label when nothing
 * matches.
 */
package app.countrypicker;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class SearchTextWatcher implements TextWatcher {
    public final CountryDialog dialog;

    public SearchTextWatcher(CountryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = s.toString();
        // The label is hidden first, so it stays visible only while the current query has no
        // match.
        dialog.noResultText.setVisibility(View.GONE);
        query = query.toLowerCase();
        // a leading '+' is ignored when searching by phone code
        if (query.length() > 0 && query.charAt(0) == '+') {
            // For example, "+49" is searched as "49".
            query = query.substring(1);
        }
        dialog.filteredCountries = dialog.filterCountries(query);
        // The size is zero only when nothing matched, because the null divider is added only after
        // a preferred match.
        if (dialog.filteredCountries.size() == 0) {
            dialog.noResultText.setVisibility(View.VISIBLE);
        }
        dialog.adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
