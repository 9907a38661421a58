package ads.banner;

/**
 * A width and height in pixels.
 */
public class ImageSize {
    public int width;
    public int height;
}
