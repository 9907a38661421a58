package ads.banner;

/**
 * Holds the listener of a banner's events.
 */
public class AdEventHolder {
    public BannerEventListener eventListener;
}
