/*
 * Shared, stateless comparator that sorts CacheItem entries by path in reverse string order.
 */
package app.cache.album;

import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders CacheItem by path, descending. For example, "b" comes before "a".
 */
public final class PhotoSizeTextDescComparator implements Comparator {
    public static final PhotoSizeTextDescComparator instance = new PhotoSizeTextDescComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        String str = ((CacheItem) obj).path;
        ArrayList<CacheItem> arrayList = WC_ItemsViewActivity.items;
        // compareTo returns a character or length difference, never Integer.MIN_VALUE, so
        // multiplying by -1 cannot overflow.
        return str.compareTo(((CacheItem) obj2).path) * -1;
    }
}
