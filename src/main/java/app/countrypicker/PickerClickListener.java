/*
 * Opens the picker's country dialog on click when the picker is clickable, creating the dialog on
 * first use and showing that same instance again on later clicks.
 */
package app.countrypicker;

import android.view.View;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public class PickerClickListener implements View.OnClickListener {
    public final CountryCodePicker picker;

    public PickerClickListener(CountryCodePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (picker.isClickable()) {
            if (picker.countryDialog == null) {
                picker.countryDialog = new CountryDialog(picker);
            }
            picker.countryDialog.show();
        }
    }
}
