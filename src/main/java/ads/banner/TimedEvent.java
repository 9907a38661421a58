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
