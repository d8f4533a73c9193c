package com.dorraro.downloader.video.image.saver.game;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A CustomTabFallback that shows the page in a full-screen WebView.
 */
public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {

    /**
     * Links followed on the page stay in the same WebView; back closes it.
     */
    @Override
    public void openUri(Activity activity, Uri uri) {
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(uri.toString());
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(webView);
        dialog.show();
    }
}
