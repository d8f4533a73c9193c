package app.countrypicker;

import android.view.View;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public class PickerClickListener implements View.OnClickListener {
    public final CountryCodePicker picker;

    public PickerClickListener(CountryCodePicker cpp) {
        this.picker = cpp;
    }

    @Override
    public void onClick(View v) {
        if (picker.isClickable()) {
            // One dialog is created and reused. Dialog.onCreate runs only on the first show, so
            // styling is applied once.
            if (picker.C == null) {
                picker.C = new CountryDialog(picker);
            }
            picker.C.show();
        }
    }
}
