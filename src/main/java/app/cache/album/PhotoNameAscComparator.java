/*
 * Shared comparator that sorts CacheItem entries by label, case-sensitive and character by
 * character.
 */
package app.cache.album;

import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders CacheItem by label, ascending. Multiplying by 1 keeps the plain string order.
 */
public final class PhotoNameAscComparator implements Comparator {
    public static final PhotoNameAscComparator instance = new PhotoNameAscComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        String str = ((CacheItem) obj).label;
        ArrayList<CacheItem> arrayList = WC_ItemsViewActivity.items;
        // Character order, not numeric: "img10" sorts before "img2" because '1' is lower than '2'.
        return str.compareTo(((CacheItem) obj2).label) * 1;
    }
}
