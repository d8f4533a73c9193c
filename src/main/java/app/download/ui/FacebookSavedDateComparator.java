/*
 * Stateless comparator shared through INSTANCE for Arrays.sort over File arrays. A missing file
 * reports lastModified 0, so it sorts after every existing file.
 */
package app.download.ui;

import java.io.File;
import java.util.Comparator;

public final class FacebookSavedDateComparator implements Comparator {
   public static final FacebookSavedDateComparator INSTANCE = new FacebookSavedDateComparator();

   @Override
   public final int compare(Object a, Object b) {
      // Any element that is not a File fails this cast with ClassCastException.
      File first = (File)a;
      File second = (File)b;
      int defaultValue = FacebookSavedFragment.DEFAULT_VALUE;
      // Comparing second against first gives newest-modified files first; equal times give zero.
      return Long.valueOf(second.lastModified()).compareTo(first.lastModified());
   }
}
