// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): told when a fullscreen mediated ad fails to load or to show;
// only the members the app's files call.
package ads.banner;

/**
 * Told when a fullscreen mediated ad fails to load or to show.
 */
public interface MediationListener {
    void onLoadFailed(AdError2 error);

    void onShowFailed();

    // The ad events a network adapter's listener (app.core.SharedHolder) forwards.
    void notifyLoaded();

    void notifyDisplayed();

    void notifyClicked();

    void notifyDismissed();

    void notifyVideoCompleted();
}
