package ads.banner;

/**
 * One tracking stat: the event type and the url fired for it.
 */
public class StatEvent {
    public final String type;
    public final String value;

    public StatEvent(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
