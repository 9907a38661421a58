package ads.banner;

/**
 * One card entry of a card list.
 */
public class BannerItem extends AdSlot {
}
