/*
 * A single shared callback for ad SDK initialization that ignores the status and does nothing when
 * initialization completes.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {

    public static final AdInitListener instance = new AdInitListener();

    @Override
    public final void onInitializationComplete(
            InitializationStatus initializationStatus) {
    }
}
