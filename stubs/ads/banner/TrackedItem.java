// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a viewability stat that needs its view visible for a continuous stretch;
// only the members the app's files call.
package ads.banner;

/**
 * A viewability stat that needs its view visible for a continuous stretch: visibleSince is the
 * second the current stretch began, or -1 when none is running.
 */
public class TrackedItem extends AdFormat {
    public float visibleSince = -1.0f;
    public boolean enabled = true;

    public TrackedItem(String type, String url, int minVisibility, int duration) {
        super(type, url, minVisibility, duration);
    }
}
