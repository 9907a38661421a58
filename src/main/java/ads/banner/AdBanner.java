package ads.banner;

/**
 * A fullscreen promo or video banner.
 */
public class AdBanner extends AdSlot {
}
