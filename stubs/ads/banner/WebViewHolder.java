// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): holds an ad's web view until it is destroyed;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.core.MyTargetLog;

/**
 * Holds an ad's web view until it is destroyed (RunnableDispatcher kind 17).
 */
public class WebViewHolder extends FrameLayout {
    public WebView webView;

    public WebViewHolder(Context context) {
        super(context);
        try {
            webView = new WebView(context);
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } catch (Throwable t) {
            handleError(t);
        }
    }

    public WebSettings getSettings() {
        return webView != null ? webView.getSettings() : null;
    }

    public void setWebViewClient(WebViewClient client) {
        if (webView != null) {
            webView.setWebViewClient(client);
        }
    }

    public void setWebChromeClient(WebChromeClient client) {
        if (webView != null) {
            webView.setWebChromeClient(client);
        }
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /** Destroys the web view after the delay (ms), off this view first (RunnableDispatcher 17). */
    public void destroy(int delayMs) {
        removeAllViews();
        postDelayed(new app.dispatch.RunnableDispatcher(this, 17), delayMs);
    }

    public static void handleError(Throwable t) {
        MyTargetLog.logError("WebViewHolder", "WebView destroy failed - " + t.getMessage());
    }
}
