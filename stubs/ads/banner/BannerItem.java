// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): one card entry of a card list;
// only the members the app's files call.
package ads.banner;

/**
 * One card entry of a card list.
 */
public class BannerItem extends AdSlot {
}
