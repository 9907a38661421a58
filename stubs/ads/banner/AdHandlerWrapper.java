// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a value and an extra carried for a kind;
// only the members the app's files call.
package ads.banner;

/**
 * Carries a value and an extra for a kind (12: an HTTP response and its body); as a card listener
 * its target is the native engine.
 */
public class AdHandlerWrapper implements CardListener {
    public final Object target;
    public final Object extra;
    public final int kind;

    public AdHandlerWrapper(Object target, Object extra, int kind) {
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }
}
