/*
 * Stateless string helpers; the private constructor blocks instantiation.
 */
package app.util;

import android.os.Environment;

/**
 * Small path and string helper: paths under the external storage root and plain joins.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Appends the external storage root and then suffix to sb, and returns the whole string.
     */
    public static String buildPath(StringBuilder sb, String suffix) {
        // sb keeps its earlier content in front and is changed in place. The root path ends
        // without a separator, so suffix should start with one, e.g. /Download.
        sb.append(Environment.getExternalStorageDirectory());
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static String join(String a, String b) {
        return a + b;
    }
}
