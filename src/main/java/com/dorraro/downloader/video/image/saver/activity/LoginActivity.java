/*
 * Hosts a sign-in page in a WebView and watches its cookies. onCreate wires the pull-to-refresh
 * listener and calls loadPage. loadPage clears old cookies, installs LoginWebViewClient and starts
 * the load with the spinner showing. After every finished page, the client reads the cookies for
 * that URL. Once a non-empty sessionid is among them, saveLogin writes the whole cookie string and
 * the values parsed by getCookie to SharePrefs, then ends the screen.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.utils.SharePrefs;

import app.listeners.LoginRefreshListener;

/**
 * Instagram's sign-in page in a WebView. As soon as the page's cookies hold a session id, they are
 * stored through SharePrefs and the screen finishes with RESULT_OK. Pulling down reloads the page.
 */
public class LoginActivity extends AppCompatActivity {
    public static String LOGIN_URL = "https://www.instagram.com/accounts/login/";
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Cookie string last read in onPageFinished; it stays null until a page has finished.
     */
    public String cookies;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        webView = findViewById(R.id.webview);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new LoginRefreshListener(this));
        loadPage();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadPage() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        // A session left from an earlier login would sign in again at once, without the page.
        CookieManager.getInstance().removeAllCookies(null);
        webView.setWebViewClient(new LoginWebViewClient());
        // The spinner stays on until onPageFinished turns it off.
        swipeRefreshLayout.setRefreshing(true);
        webView.loadUrl(LOGIN_URL);
    }

    /**
     * Loads the current page again; the pull-to-refresh gesture calls this.
     */
    public void reloadPage() {
        swipeRefreshLayout.setRefreshing(true);
        webView.reload();
    }

    /**
     * The value of cookieName in a "name=value; name2=value2" cookie string, or "" when absent.
     */
    public static String getCookie(String cookieString, String cookieName) {
        // Null and empty strings both give "", so a page without cookies never counts as a login.
        if (TextUtils.isEmpty(cookieString)) {
            return "";
        }
        for (String cookie : cookieString.split(";")) {
            // A limit of 2 keeps any '=' inside the value, so "sessionid=a=b" yields "a=b".
            // Entries without '=' are skipped, and names are compared case-sensitively after
            // trimming.
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(cookieName)) {
                return pair[1];
            }
        }
        return "";
    }

    /**
     * Stores the login taken from the cookies and closes the screen with RESULT_OK.
     */
    public void saveLogin(String cookieString) {
        SharePrefs sharePrefs = SharePrefs.getInstance(this);
        sharePrefs.putBoolean(SharePrefs.ISINSTALOGIN, true);
        sharePrefs.putString(SharePrefs.COOKIES, cookieString);
        sharePrefs.putString(SharePrefs.CSRF, getCookie(cookieString, "csrftoken"));
        sharePrefs.putString(SharePrefs.SESSIONID, getCookie(cookieString, "sessionid"));
        sharePrefs.putString(SharePrefs.USERID, getCookie(cookieString, "ds_user_id"));
        // The caller learns of the login only through RESULT_OK; the data itself goes to
        // SharePrefs, not into a result intent.
        setResult(RESULT_OK);
        finish();
    }

    public class LoginWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same WebView, so its cookies land in the CookieManager
            // this screen reads.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            swipeRefreshLayout.setRefreshing(false);
            // Runs after every page load, including the pages reached after signing in. The first
            // page whose cookies carry a sessionid ends the screen.
            cookies = CookieManager.getInstance().getCookie(url);
            if (!TextUtils.isEmpty(getCookie(cookies, "sessionid"))) {
                saveLogin(cookies);
            }
        }
    }
}
