// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): holds what a load step produced;
// only the members the app's files call.
package ads.banner;

/**
 * Holds what a load step produced (kind 4: the error of a card-list load).
 */
public class InternalContentHolder {
    public final int kind;
    public Object target;

    public InternalContentHolder(int kind) {
        this.kind = kind;
    }
}
