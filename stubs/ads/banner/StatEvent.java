// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): one tracking stat: the event type and the url fired for it;
// only the members the app's files call.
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
