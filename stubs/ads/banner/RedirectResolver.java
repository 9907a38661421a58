// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a click url followed to its final target in the background;
// only the members the app's files call.
package ads.banner;

import app.callback.CallbackDispatcher;

/**
 * A click url to follow to its final target in the background (DispatchTask 26, then 27 opens
 * it for the listener). Urls that are not http(s) lead straight to their target.
 */
public final class RedirectResolver {
    public final String url;
    public CallbackDispatcher listener;

    public RedirectResolver(String url) {
        this.url = url;
    }

    public static boolean isDirect(String url) {
        return !(url.startsWith("http://") || url.startsWith("https://"));
    }
}
