/*
 * Raw Comparator for CacheItem lists: both arguments are cast to CacheItem and their Long date
 * fields are compared, with the result's sign flipped.
 */
package app.cache.album;

import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders CacheItem by date, newest first.
 */
public final class DateDescComparator implements Comparator {
    /**
     * Stateless, so one shared instance serves every sort.
     */
    public static final DateDescComparator instance = new DateDescComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Long str = ((CacheItem) obj).date;
        ArrayList<CacheItem> arrayList = WC_ItemsViewActivity.items;
        // Example: dates 5 and 9 give 5.compareTo(9) = -1, times -1 is 1, so 9 sorts ahead of 5; a
        // null date in either item throws.
        return str.compareTo(((CacheItem) obj2).date) * -1;
    }
}
