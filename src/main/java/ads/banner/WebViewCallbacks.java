package ads.banner;

import android.webkit.WebView;

/**
 * Told when an ad's web view is ready, and of its log lines.
 */
public interface WebViewCallbacks {
    void onWebViewReady(WebView webView);

    void onLog(String message);
}
