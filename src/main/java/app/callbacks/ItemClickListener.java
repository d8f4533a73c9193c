package app.callbacks;

/**
 * Receives the tapped item's url. PlayVideoClickListener passes only video urls.
 */
public interface ItemClickListener {
    void onItemClick(String videoUrl);
}
