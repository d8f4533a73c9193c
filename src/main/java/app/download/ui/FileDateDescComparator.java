/*
 * Orders File objects by lastModified, newest first, by comparing the second file's time against
 * the first's. DownloadsFragment sorts its file array with the shared INSTANCE.
 */
package app.download.ui;

import java.io.File;
import java.util.Comparator;

public final class FileDateDescComparator implements Comparator {
    public static final FileDateDescComparator INSTANCE = new FileDateDescComparator();

    @Override
    public final int compare(Object left, Object right) {
        File firstFile = (File) left;
        File secondFile = (File) right;
        int sortMode = DownloadsFragment.SORT_MODE;
        return Long.valueOf(secondFile.lastModified()).compareTo(firstFile.lastModified());
    }
}
