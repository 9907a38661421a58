// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the video of a fullscreen banner: its url and size;
// only the members the app's files call.
package ads.banner;

/**
 * The video of a fullscreen banner: its url and size.
 */
public class VideoConfig {
    public String url;
    public int width;
    public int height;
    public app.stat.StatHolder stats = app.stat.StatHolder.create();
    public float duration;
    public String label;
    public String title;
    public final java.util.ArrayList creatives = new java.util.ArrayList();
    public MenuState menuState;
    public Object extraE;
    public Object extraF;
    public boolean allowClose = true;
    public boolean hasPause = true;
    public boolean allowReplay = true;
    public float scale = -1.0f;
    public boolean muted;
    public Object preview;
    public ImageSize fallbackSize;

    public String getTitle() {
        return title;
    }
}
