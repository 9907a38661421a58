// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a parsed result handed to a mediation network; the count is how many banners it holds;
// only the members the app's files call.
package ads.banner;

/**
 * A parsed result handed to a mediation network; the count is how many banners it holds.
 */
public abstract class AdExtras extends AdSection {
    public abstract int count();

    // The same count under AdSection's name (a result is also a parsed section).
    @Override
    public int getCount() {
        return count();
    }
}
