/*
 * Holds a fixed table of four integer attribute resource ids.
 */
package app.res;

public final class AttrIds {
    public static final int[] attrIds = new int[]{2130968761, 2130968762, 2130968763, 2130968764};
}
