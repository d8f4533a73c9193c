/*
 * Holds one shared static table of twenty consecutive, ascending integer attribute ids; final
 * fixes only the array reference, not its elements.
 */
package app.countrypicker;

public final class AttributeIds {

    public static final int[] attributeIds = new int[]{
            2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713,
            2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722,
            2130968723, 2130968724, 2130968725, 2130968726
    };
}
