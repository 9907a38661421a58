// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): marks a holder that counts clicks on a tracked ad;
// only the members the app's files call.
package ads.banner;

/**
 * Marks a holder that counts clicks on a tracked ad.
 */
public interface ClickTracker {
}
