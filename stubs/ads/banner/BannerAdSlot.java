// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the slot of a banner shown by an AdViewLoader;
// only the members the app's files call.
package ads.banner;

/**
 * The slot of a banner shown by an AdViewLoader.
 */
public class BannerAdSlot extends AdSlot {
}
