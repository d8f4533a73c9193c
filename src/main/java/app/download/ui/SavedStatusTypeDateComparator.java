/*
 * Same newest-first ordering as SavedStatusDateComparator. For files at 3000 and 5000 ms,
 * compare(older, newer) is Long.compare(5000, 3000) = 1, so the older file sorts after.
 */
package app.download.ui;

import java.io.File;
import java.util.Comparator;

public final class SavedStatusTypeDateComparator implements Comparator {
   public static final SavedStatusTypeDateComparator INSTANCE = new SavedStatusTypeDateComparator();

   @Override
   public final int compare(Object a, Object b) {
      File first = (File)a;
      File second = (File)b;
      int defaultValue = StatusListFragment.DEFAULT_VALUE;
      // Comparing second against first gives newest-modified files first; equal times give zero.
      return Long.compare(second.lastModified(), first.lastModified());
   }
}
