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
