package ads.banner;

/**
 * One card of a native carousel ad.
 */
public class NativeCardBanner extends AdSlot {
}
