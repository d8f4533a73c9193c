/*
 * Callback told the new value whenever a tracked position changes.
 */
package app.callbacks;

public interface PositionListener {
    void onPositionChanged(int position);
}
