// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a named request or stat parameter of a given type;
// only the members the app's files call.
package ads.banner;

/**
 * A named request or stat parameter of a given type.
 */
public class TrimDialogFragment {
    public final String type;
    public final String name;

    public TrimDialogFragment(String type, String name) {
        this.type = type;
        this.name = name;
    }
}
