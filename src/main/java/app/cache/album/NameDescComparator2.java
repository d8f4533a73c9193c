package app.cache.album;

import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;

import java.util.ArrayList;
import java.util.Comparator;

 /**
  * Orders by path, not name, in reverse: "/b" comes before "/a". The comparison is case-sensitive,
  * so "a" sorts before "B".
  */
 public final class NameDescComparator2 implements Comparator
{
    public static final NameDescComparator2 instance = new NameDescComparator2();

    @Override
    public final int compare(Object paramObject1, Object paramObject2)
    {
        CacheItem fileSystem3 = (CacheItem) paramObject1;
        CacheItem fileSystem4 = (CacheItem) paramObject2;
        ArrayList<CacheItem> items2  = WC_ItemsViewActivity.items;
        int i = fileSystem3.path.compareTo(fileSystem4.path);
		if(i != 0) return -i;
        return 0;
    }
}
