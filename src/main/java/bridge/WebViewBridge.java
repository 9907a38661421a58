package bridge;

/**
 * JS bridge of an MRAID web view; jsHandler receives its alerts and console messages.
 */
public class WebViewBridge {
    public Object jsHandler;
}
