// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): one card of a native carousel ad;
// only the members the app's files call.
package ads.banner;

/**
 * One card of a native carousel ad.
 */
public class NativeCardBanner extends AdSlot {
}
