/*
 * Sets up a single WebView screen. onCreate configures the settings, installs a client whose only
 * job is to hide the progress bar, and loads the page. The back arrow and the system back key both
 * lead out. onBackPressed walks the WebView's history before falling through to the normal close.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.dorraro.downloader.video.image.saver.R;

import app.listeners.WebBackClickListener;

/**
 * WhatsApp Web in a WebView. The page only serves desktop browsers, so the WebView presents itself
 * as one. Back steps back in the page history first, then closes the screen.
 */
public class WhatsAppWeb extends AppCompatActivity {
    public static String WHATSAPP_WEB_URL = "https://web.whatsapp.com";
    public static String DESKTOP_USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Safari/537.36";
    public WebView webView;
    public ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds the content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_whatsapp_web);
        findViewById(R.id.iv_back).setOnClickListener(new WebBackClickListener(this));
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // With wide viewport and overview mode, the page is laid out at the width its own layout
        // asks for and then zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Pinch zoom works, while the on-screen zoom buttons stay hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUserAgentString(DESKTOP_USER_AGENT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bar is hidden after the first finished page, and nothing here shows it again
                // on later loads.
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(WHATSAPP_WEB_URL);
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press that arrives before onCreate has set webView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
