// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a width and height in pixels;
// only the members the app's files call.
package ads.banner;

/**
 * A width and height in pixels.
 */
public class ImageSize {
    public int width;
    public int height;
}
