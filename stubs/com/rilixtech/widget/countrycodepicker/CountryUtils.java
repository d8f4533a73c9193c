// Stand-in for the country code picker's country helpers: every region libphonenumber knows, with its dial code, and flag art.
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;

import com.dorraro.downloader.video.image.saver.R;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.countrypicker.Country;
import app.countrypicker.CountryNameComparator;

public final class CountryUtils {
    private static List<Country> allCountries;

    private CountryUtils() {
    }

    /**
     * Every region libphonenumber supports (ISO code in lower case, dial code without '+', English
     * name), sorted by name. The list is built once; later calls get the same list.
     */
    public static synchronized List<Country> getAllCountries(Context context) {
        if (allCountries == null) {
            PhoneNumberUtil phoneNumbers = PhoneNumberUtil.getInstance();
            List<Country> countries = new ArrayList<>();
            for (String region : phoneNumbers.getSupportedRegions()) {
                countries.add(new Country(region.toLowerCase(Locale.ROOT), String.valueOf(phoneNumbers.getCountryCodeForRegion(region)),
                        new Locale("", region).getDisplayCountry(Locale.ENGLISH)));
            }
            Collections.sort(countries, new CountryNameComparator());
            allCountries = Collections.unmodifiableList(countries);
        }
        return allCountries;
    }

    /**
     * No flag art ships with the app: every country shows the same placeholder.
     */
    public static int getFlagDrawableResId(Country country) {
        // The library's version returns a separate flag drawable for each ISO code, whereas this
        // one ignores the country argument.
        return R.drawable.flag_placeholder;
    }
}
