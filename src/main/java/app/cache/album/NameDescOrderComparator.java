package app.cache.album;

import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders CacheItem by the file's size in bytes, largest first (path holds only the size text).
 */
public final class NameDescOrderComparator implements Comparator {
    public static final NameDescOrderComparator instance = new NameDescOrderComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        long size = new File(((CacheItem) obj).name).length();
        ArrayList<CacheItem> arrayList = WC_ItemsViewActivity.items;
        return Long.compare(size, new File(((CacheItem) obj2).name).length()) * -1;
    }
}
