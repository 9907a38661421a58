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
