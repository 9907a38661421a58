package ads.banner;

/**
 * The slot of a banner shown by an AdViewLoader.
 */
public class BannerAdSlot extends AdSlot {
}
