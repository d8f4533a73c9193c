package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dorraro.downloader.video.image.saver.activity.SplashActivity;

public final class AdInitListener implements OnInitializationCompleteListener {

    /**
     * Shared stateless instance. The status argument is not inspected, and no state changes.
     */
    public static final AdInitListener instance = new AdInitListener();

    @Override
    public final void onInitializationComplete(
            InitializationStatus initializationStatus) {
        int value = SplashActivity.ZERO_VALUE;
    }
}
