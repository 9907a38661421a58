// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): told when an ad's web view is ready, and of its log lines;
// only the members the app's files call.
package ads.banner;

import android.webkit.WebView;

/**
 * Told when an ad's web view is ready, and of its log lines.
 */
public interface WebViewCallbacks {
    void onWebViewReady(WebView webView);

    void onLog(String message);
}
