// Stand-in for the country code picker's country helpers: the country list from res/raw/countries.json and flag art.
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;

import com.dorraro.downloader.video.image.saver.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.countrypicker.Country;
import app.countrypicker.CountryNameComparator;

public final class CountryUtils {
    private static List<Country> allCountries;

    private CountryUtils() {
    }

    /**
     * Every country of res/raw/countries.json (ISO code, dial code without '+', name), sorted by
     * name. The file is read once; later calls get the same list.
     */
    @SuppressWarnings("unchecked")
    public static synchronized List<Country> getAllCountries(Context context) {
        if (allCountries == null) {
            List<Country> countries = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(readRaw(context, R.raw.countries));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject entry = array.getJSONObject(i);
                    countries.add(new Country(entry.getString("code"), entry.getString("dial_code"), entry.getString("name")));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot read the country list", e);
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
        return R.drawable.flag_placeholder;
    }

    private static String readRaw(Context context, int resId) throws IOException {
        InputStream in = context.getResources().openRawResource(resId);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
