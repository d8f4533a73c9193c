package app.callbacks;

import android.content.Context;

/**
 * Receives a url together with the Context to act with.
 */
public interface UpdateListener {
    void update(String url, Context context);
}
