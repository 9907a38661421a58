package ads.banner;

/**
 * Carries a value and an extra for a kind (12: an HTTP response and its body); as a card listener
 * its target is the native engine.
 */
public class AdHandlerWrapper implements CardListener {
    public final Object target;
    public final Object extra;
    public final int kind;

    public AdHandlerWrapper(Object target) {
        this(target, null, 0);
    }

    public AdHandlerWrapper(Object target, Object extra, int kind) {
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }
}
