/*
 * Shared, stateless comparator that puts CacheItem entries in reverse order of their path strings.
 */
package app.cache.album;

import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;

import java.util.ArrayList;
import java.util.Comparator;

 /**
  * Reverse, case-sensitive comparison of path, with equal paths left in their order.
  */
 public final class DocumentSizeTextDescComparator implements Comparator
{
	
	public static final DocumentSizeTextDescComparator instance = new DocumentSizeTextDescComparator();
	
    @Override
    public final int compare(Object paramObject1, Object paramObject2)
    {
		CacheItem fileSystem3 = (CacheItem) paramObject1;
        CacheItem fileSystem4 = (CacheItem) paramObject2;
       
        ArrayList<CacheItem> items2 = WC_ItemsViewActivity.items;
        int i = fileSystem3.path.compareTo(fileSystem4.path);
		// Negating reverses the order: for "a" and "b", compareTo gives -1, returned as 1, so "b"
		// comes first.
		if(i != 0) return -i;
        return 0;
    }
}
