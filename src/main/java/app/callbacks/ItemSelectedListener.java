/*
 * Callback that receives the position of a selected item.
 */
package app.callbacks;

public interface ItemSelectedListener {
    void onItemSelected(int position);
}
