// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): holds the listener of a banner's events;
// only the members the app's files call.
package ads.banner;

/**
 * Holds the listener of a banner's events.
 */
public class AdEventHolder {
    public BannerEventListener eventListener;
}
