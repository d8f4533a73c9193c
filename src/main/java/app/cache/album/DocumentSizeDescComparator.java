/*
 * Sorts CacheItem entries by the length of the file named by their name field, largest first,
 * reading each size from disk on every comparison.
 */
package app.cache.album;

import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

 /**
  * Orders by the files' sizes in bytes, largest first (path holds only the size text).
  */
 public final class DocumentSizeDescComparator implements Comparator
{
    public static final DocumentSizeDescComparator instance = new DocumentSizeDescComparator();

    @Override
    public final int compare(Object paramObject1, Object paramObject2)
    {
        CacheItem fileSystem3 = (CacheItem) paramObject1;
        CacheItem fileSystem4 = (CacheItem) paramObject2;
        ArrayList<CacheItem> items2  = WC_ItemsViewActivity.items;
        // File.length gives 0 for a missing file, so such entries sort last. For sizes 10 and 500,
        // Long.compare returns -1, negated to 1, so the 500-byte file comes first.
        int i = Long.compare(new File(fileSystem3.name).length(), new File(fileSystem4.name).length());
		if(i != 0) return -i;
        return 0;
    }
}
