/*
 * Shared, stateless comparator that sorts CacheItem entries by label with String.compareTo.
 */
package app.cache.album;

import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders CacheItem by label, ascending by character. For example, "10" comes before "9".
 */
public final class DocumentNameAscComparator implements Comparator {
    public static final DocumentNameAscComparator instance = new DocumentNameAscComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        String str = ((CacheItem) obj).label;
        ArrayList<CacheItem> arrayList = WC_ItemsViewActivity.items;
        // Case-sensitive: "Z" sorts before "a", because uppercase letters have lower UTF-16
        // values.
        return str.compareTo(((CacheItem) obj2).label);
    }
}
