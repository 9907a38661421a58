/*
 * AdSlot that also carries one free-form string in extraData.
 */
package ads.banner;

public final class ExtendedAdInfo extends AdSlot {
    public String extraData;
}
