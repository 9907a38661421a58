// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): an MRAID expand: the bridge of the expanded web view and the dialog it is shown in;
// only the members the app's files call.
package ads.banner;

import android.app.Dialog;

import bridge.WebViewBridge;

/**
 * An MRAID expand: the bridge of the expanded web view and the dialog it is shown in.
 */
public final class ExpandController {
    public WebViewBridge bridge;
    public Dialog dialog;
}
