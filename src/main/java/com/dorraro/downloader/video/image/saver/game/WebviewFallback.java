package com.dorraro.downloader.video.image.saver.game;

import android.app.Activity;
import android.net.Uri;

/**
 * A CustomTabFallback that ignores the given Uri.
 */
public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {

    /**
     * Any URI passed here is dropped; the user sees no page and no error.
     */
    @Override
    public void openUri(Activity activity, Uri uri) {
        //does nothing
    }
}
