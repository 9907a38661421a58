// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): told of a request's parsed section and the first error met (either may be null);
// only the members the app's files call.
package ads.banner;

/**
 * Told of a request's parsed section and the first error met (either may be null).
 */
public interface AdResultCallback {
    void onResult(AdSection section, AdError2 error);
}
