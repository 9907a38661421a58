package ads.banner;

/**
 * A parsed result handed to a mediation network; the count is how many banners it holds.
 */
public abstract class AdExtras {
    public abstract int count();
}
