// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): told when a mediated banner fails to load;
// only the members the app's files call.
package ads.banner;

/**
 * Told when a mediated banner fails to load.
 */
public interface AdShowCallback {
    void onLoadFailed(AdError2 error);

    // The banner events a network adapter's listener (app.core.SharedHolder) forwards.
    void notifyLoad();

    void notifyShow();

    void notifyClick();
}
