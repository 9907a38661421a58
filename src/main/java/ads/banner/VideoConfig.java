package ads.banner;

/**
 * The video of a fullscreen banner: its url and size.
 */
public class VideoConfig {
    public String url;
    public int width;
    public int height;
}
