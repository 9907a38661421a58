package bridge;

/**
 * JS bridge of an MRAID web view; jsHandler receives its alerts and console messages.
 */
public class WebViewBridge {
    public Object jsHandler;

    // The MRAID calls of DispatchTask 22 (expand): load a script, or report a failed command.
    public android.webkit.WebView webView;

    public void load(String js) {
        if (webView != null) {
            webView.evaluateJavascript(js, null);
        }
    }

    public void reportError(String command, String message) {
        load("mraidbridge.fireErrorEvent(" + org.json.JSONObject.quote(message) + ", " + org.json.JSONObject.quote(command) + ")");
    }
}
