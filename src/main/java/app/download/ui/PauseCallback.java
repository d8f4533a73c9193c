package app.download.ui;

import android.widget.EditText;

/**
 * Pause callback that reads the shared input field and changes nothing.
 */
public final class PauseCallback implements com.downloader.OnPauseListener {
    public static final PauseCallback INSTANCE = new PauseCallback();

    @Override
    public final void onPause() {
        EditText input = FacebookDownloadFragment.urlInput;
    }
}
