package app.cache.album;

import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders CacheItem by date string, descending by character. For example, "9" comes before "10".
 */
public final class DateDescComparator implements Comparator {
    public static final DateDescComparator instance = new DateDescComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        String str = ((CacheItem) obj).date;
        ArrayList<CacheItem> arrayList = WC_ItemsViewActivity.items;
        return str.compareTo(((CacheItem) obj2).date) * -1;
    }
}
