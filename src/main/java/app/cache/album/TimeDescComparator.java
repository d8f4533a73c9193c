/*
 * Orders CacheItems newest first by their Long date. As a raw Comparator it casts both arguments,
 * so other types throw ClassCastException.
 */
package app.cache.album;

import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;

import java.util.ArrayList;
import java.util.Comparator;

 public final class TimeDescComparator implements Comparator
{
    public static final TimeDescComparator instance = new TimeDescComparator();
        @Override
    public final int compare(Object paramObject1, Object paramObject2)
    {
        CacheItem fileSystem3 =(CacheItem) paramObject1;
        CacheItem fileSystem4 = (CacheItem) paramObject2;
        ArrayList<CacheItem> items2 = WC_ItemsViewActivity.items;
        // Negating reverses the natural order: for dates 5 and 9 compareTo gives -1, the method
        // returns 1, and 9 sorts first. A null date throws NullPointerException.
        int i = fileSystem3.date.compareTo(fileSystem4.date);
		if(i != 0) return -i;
        return 0;
    }

    
}
