/*
 * A parameter built with "orientation" and the given key, plus a stored orientation value.
 */
package ads.banner;

public final class OrientationParam extends TrimDialogFragment {

    public final String value;

    public OrientationParam(String key, String orientation) {
        super("orientation", key);
        this.value = orientation;
    }
}
