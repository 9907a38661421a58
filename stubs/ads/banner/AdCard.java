// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): one card of a carousel ad;
// only the members the app's files call.
package ads.banner;

import ads.media.ImageData;

/**
 * One card of a carousel ad.
 */
public class AdCard extends AdSlot {
    public String title;
    public String description;
    public String domain;
    public float rating;
    public ImageData image;
    public AdSlot clickData = this;

    public String getCtaText() {
        return cta;
    }
}
