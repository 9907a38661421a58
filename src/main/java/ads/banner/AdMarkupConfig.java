/*
 * Extends AdSlot with public markup, unit id, two untyped objects, and integer width and height.
 */
package ads.banner;

public final class AdMarkupConfig extends AdSlot {
    public String adMarkup;
    public String adUnitId;
    public Object primary;
    public Object extraE;
    public int width;
    public int height;
}
