package ads.banner;

/**
 * A parsed section of an ad response; the count is how many banners it holds.
 */
public abstract class AdSection {
    public abstract int getCount();
}
