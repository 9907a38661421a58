package ads.banner;

/**
 * Told when a mediated banner fails to load.
 */
public interface AdShowCallback {
    void onLoadFailed(AdError2 error);
}
