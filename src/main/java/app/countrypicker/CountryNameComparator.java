/*
 * Orders Country objects by name, ignoring case; a non-Country argument throws ClassCastException
 * at the cast.
 */
package app.countrypicker;

import java.util.Comparator;

public final class CountryNameComparator implements Comparator {

    @Override
    public int compare(Object first, Object two) {
        String name1 = ((Country) first).countryName;
        String name2 = ((Country) two).countryName;

        return name1.compareToIgnoreCase(name2);
    }
}
