package app.callbacks;

/**
 * Receives the tapped item's url. VideoClickListener2 passes only video urls.
 */
public interface ItemClickListener {
    void onItemClick(String videoUrl);
}
