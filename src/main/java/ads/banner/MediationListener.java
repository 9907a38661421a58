package ads.banner;

/**
 * Told when a fullscreen mediated ad fails to load or to show.
 */
public interface MediationListener {
    void onLoadFailed(AdError2 error);

    void onShowFailed();
}
