// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): handles the JS alerts and console messages of an MRAID web view;
// only the members the app's files call.
package ads.banner;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;

import bridge.WebViewBridge;

/**
 * Handles the JS alerts and console messages of an MRAID web view.
 */
public interface WebChromeListener {
    void handleJsAlert(String message, JsResult result);

    void handleConsoleMessage(ConsoleMessage message, WebViewBridge bridge);
}
