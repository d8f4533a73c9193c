/*
 * Shared comparator instance that sorts CacheItem entries by path, highest string first.
 */
package app.cache.album;

import com.dorraro.downloader.video.image.saver.wclearcatch.WC_ItemsViewActivity;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders CacheItem by path, descending. For example, "z" comes before "a". A null path throws.
 */
public final class VoiceNoteSizeTextDescComparator implements Comparator {
    public static final VoiceNoteSizeTextDescComparator instance = new VoiceNoteSizeTextDescComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        String str = ((CacheItem) obj).path;
        ArrayList<CacheItem> arrayList = WC_ItemsViewActivity.items;
        // A longer string sharing a prefix comes first: "ab" precedes "a", since compareTo gives
        // the length difference 1, negated to -1.
        return str.compareTo(((CacheItem) obj2).path) * -1;
    }
}
