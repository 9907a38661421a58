/*
 * Declares a single method that supplies a label string.
 */
package ads.banner;

public interface LabelProvider {
    String getLabel();
}
