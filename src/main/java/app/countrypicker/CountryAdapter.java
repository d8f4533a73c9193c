/*
 * Builds the rows of the country list, where each row shows a flag, a localized country name with
 * an optional ISO code, and an optional dial code. Rows are inflated from one item layout and
 * reused through a tag that holds their child views. Display options, typeface and text colour are
 * read from the picker each time a row is bound. A null item is drawn as a divider instead of a
 * country, which is how CountryDialog.filterCountries separates preferred matches from the rest.
 */
package app.countrypicker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.rilixtech.widget.countrycodepicker.CountryUtils;
import com.dorraro.downloader.video.image.saver.R;

import java.util.List;
import java.util.Locale;

public class CountryAdapter extends ArrayAdapter<Country> {
    public final CountryCodePicker picker;

    /**
     * Language code of the device locale when the adapter was built; country names are rendered in
     * this language.
     */
    public String language;

    public static class ViewHolder {
        public TextView countryNameView;
        public TextView codeView;
        public ImageView flagView;
        public LinearLayout flagHolderView;
        public View dividerView;
    }

    public CountryAdapter(Context context, List<Country> objects, CountryCodePicker ccp) {
        // Resource id 0 is passed because getView inflates its own layout rather than relying on
        // ArrayAdapter's default.
        super(context, 0, objects);
        picker = ccp;
        language = Locale.getDefault().getLanguage();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Country country = getItem(position);

        View parentView = convertView;
        ViewHolder holder;

        // Inflation and child lookups run only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (parentView == null) {
            holder = new ViewHolder();
            parentView = LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.country_code_picker_item_country, parent, false);

            RelativeLayout itemCountryLinearLayout = parentView.findViewById(R.id.item_country_rly);
            holder.countryNameView = parentView.findViewById(R.id.country_name_tv);
            holder.codeView = parentView.findViewById(R.id.code_tv);
            holder.flagView = parentView.findViewById(R.id.flag_imv);
            holder.flagHolderView = parentView.findViewById(R.id.flag_holder_lly);
            holder.dividerView = parentView.findViewById(R.id.preference_divider_view);
            parentView.setTag(holder);
        } else {
            // A recycled view was created by this method, so its tag is a ViewHolder.
            holder = (ViewHolder) parentView.getTag();
        }

        // Visibility is set in both branches because a recycled view may last have shown the other
        // kind of row.
        if (country != null) {
            holder.dividerView.setVisibility(View.GONE);

            holder.countryNameView.setVisibility(View.VISIBLE);
            holder.codeView.setVisibility(View.VISIBLE);
            holder.flagHolderView.setVisibility(View.VISIBLE);

            Context context = holder.countryNameView.getContext();
            String customCountryName = country.countryName;
            // The upper-cased code builds the locale below and also appears in the displayed name.
            String customISO = country.code.toUpperCase();

            try {
                // The name comes from the platform's locale data in the device language, e.g.
                // language en with code DE gives Germany; the stored name is kept only if this
                // throws a NullPointerException.
                customCountryName = new Locale(language, customISO).getDisplayCountry(new Locale(language));
            } catch (NullPointerException e) {
                // keep the stored country name
            }

            String secondaryText;

            // With hideNameCode the name is shown alone; otherwise the country_name_and_code
            // format combines the name and the ISO code.
            if (picker.hideNameCode) {
                secondaryText = customCountryName;
            } else {
                secondaryText = context.getString(R.string.country_name_and_code, customCountryName, customISO);
            }

            holder.countryNameView.setText(secondaryText);

            if (picker.hidePhoneCode) {
                holder.codeView.setVisibility(View.GONE);
            } else {
                // The dial code is passed through the phone_code format string before display.
                String phoneCode = context.getString(R.string.phone_code, country.dialCode);
                holder.codeView.setText(phoneCode);
            }

            Typeface typeFace = picker.getTypeFace();
            // A null typeface leaves both text views as they are.
            if (typeFace != null) {
                holder.codeView.setTypeface(typeFace);
                holder.countryNameView.setTypeface(typeFace);
            }

            holder.flagView.setImageResource(CountryUtils.getFlagDrawableResId(country));

            int dialogTextColor = picker.getDialogTextColor();
            // Colour is applied only when it differs from the picker's default content colour;
            // otherwise the layout's colour stays.
            if (dialogTextColor != picker.getDefaultContentColor()) {
                holder.codeView.setTextColor(dialogTextColor);
                holder.countryNameView.setTextColor(dialogTextColor);
            }
        } else {
            // A null item becomes a divider row, with the name, code and flag views hidden.
            holder.codeView.setVisibility(View.GONE);
            holder.countryNameView.setVisibility(View.GONE);
            holder.flagHolderView.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        return parentView;
    }
}
