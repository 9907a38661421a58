/*
 * A final subtype of AdSlot that adds no members of its own.
 */
package ads.banner;

public final class BannerAdVariant extends AdSlot {}
