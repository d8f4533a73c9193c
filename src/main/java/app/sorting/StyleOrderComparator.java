/*
 * Comparator that orders Interface_Style objects by Integer ranks looked up in the supplied map.
 * For example, ranks {a:2, b:0} sort b before a. An object missing from the map throws
 * NullPointerException.
 */
package app.sorting;

import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_Style;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Objects;

public final class StyleOrderComparator implements Comparator {
    public final HashMap map;

    public StyleOrderComparator(HashMap map) {
        this.map = map;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        HashMap map = this.map;
        Interface_Style a = (Interface_Style) obj1;
        Interface_Style b = (Interface_Style) obj2;
        Integer orderA = (Integer) map.get(a);
        Objects.requireNonNull(orderA);
        Integer orderB = (Integer) map.get(b);
        Objects.requireNonNull(orderB);
        return orderA.compareTo(orderB);
    }
}
