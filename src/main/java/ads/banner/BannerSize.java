/*
 * Mutable holder of a banner's width, height and display density.
 */
package ads.banner;

public final class BannerSize {

    public float width;
    public float height;
    public float density;

}
