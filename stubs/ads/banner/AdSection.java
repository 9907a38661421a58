// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a parsed section of an ad response; the count is how many banners it holds;
// only the members the app's files call.
package ads.banner;

/**
 * A parsed section of an ad response; the count is how many banners it holds.
 */
public abstract class AdSection {
    public abstract int getCount();
}
