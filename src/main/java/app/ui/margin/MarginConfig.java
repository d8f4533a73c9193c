/*
 * Plain mutable holder for one horizontal margin; it is 0 until assigned.
 */
package app.ui.margin;

/**
 * Margin values that MarginApplier reads on every call.
 */
public class MarginConfig {
    public int horizontalMargin;
}
