package ads.banner;

import android.app.Dialog;

import bridge.WebViewBridge;

/**
 * An MRAID expand: the bridge of the expanded web view and the dialog it is shown in.
 */
public final class ExpandController {
    public final WebViewBridge bridge;
    public final Dialog dialog;

    public ExpandController(WebViewBridge bridge, Dialog dialog) {
        this.bridge = bridge;
        this.dialog = dialog;
    }
}
