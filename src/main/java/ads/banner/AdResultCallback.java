package ads.banner;

/**
 * Told of a request's parsed section and the first error met (either may be null).
 */
public interface AdResultCallback {
    void onResult(AdSection section, AdError2 error);
}
