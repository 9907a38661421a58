// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a stat due at a point of playback, in seconds or (when seconds is negative) in percent;
// only the members the app's files call.
package ads.banner;

/**
 * A stat due at a point of playback, in seconds or (when seconds is negative) in percent.
 */
public final class TimedEvent extends StatEvent {
    public float seconds = -1f;
    public float percent = -1f;

    public TimedEvent(String type, String value) {
        super(type, value);
    }
}
