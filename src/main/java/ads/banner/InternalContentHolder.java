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
