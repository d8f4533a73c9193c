/*
 * Holds one country's ISO code, dial code and name, and answers whether a search query occurs in
 * any of the three, ignoring case.
 */
package app.countrypicker;

public class Country {
    // country ISO
    public final String code;

    // country phone code
    public final String dialCode;

    // country name
    public final String countryName;

    public boolean matches(String query) {
        query = query.toLowerCase();
        // An empty query matches every country, since any string contains the empty string.
        return countryName.toLowerCase().contains(query)
                || code.toLowerCase().contains(query)
                || dialCode.toLowerCase().contains(query);
    }

    public Country(String code, String dialCode, String name) {
        this.code = code;
        this.dialCode = dialCode;
        countryName = name;
    }
}
