/*
 * Extends AdFormat with a public enabled flag and width and height scale factors, which the
 * constructor leaves at their defaults.
 */
package ads.banner;

public final class AdFormatConfig extends AdFormat {
    public boolean enabled;
    public float widthScale;
    public float heightScale;

    public AdFormatConfig(String name, String label, int width, int height) {
        super(name, label, width, height);
    }
}
