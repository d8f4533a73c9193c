/*
 * Stateless comparator, reached through instance, that orders CacheItem entries by path from
 * highest string value to lowest.
 */
package app.cache.album;

import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders CacheItem by path, descending. For example, "b" comes before "a".
 */
public final class SizeTextDescComparator implements Comparator {
    public static final SizeTextDescComparator instance = new SizeTextDescComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Elements that are not CacheItem throw ClassCastException, and a null path throws
        // NullPointerException.
        String str = ((CacheItem) obj).path;
        ArrayList<CacheItem> arrayList = WC_ItemsViewActivity.items;
        // Reversed, lowercase starts come first: "a" precedes "B" because 'a' is 97 and 'B' is 66,
        // and the difference 31 becomes -31.
        return str.compareTo(((CacheItem) obj2).path) * -1;
    }
}
