// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a viewability stat: its type and url, and the visible share (percent) it needs;
// only the members the app's files call.
package ads.banner;

/**
 * A viewability stat: its type and url, and the visible share (percent) it needs.
 */
public class AdFormat extends StatEvent {
    public final int minVisibility;
    public final int duration;

    public AdFormat(String type, String url, int minVisibility, int duration) {
        super(type, url);
        this.minVisibility = minVisibility;
        this.duration = duration;
    }
}
