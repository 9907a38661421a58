package ads.banner;

import android.webkit.WebView;

import app.core.MyTargetLog;

/**
 * Holds an ad's web view until it is destroyed (RunnableDispatcher kind 17).
 */
public class WebViewHolder {
    public WebView webView;

    public static void handleError(Throwable t) {
        MyTargetLog.logError("WebViewHolder", "WebView destroy failed - " + t.getMessage());
    }
}
