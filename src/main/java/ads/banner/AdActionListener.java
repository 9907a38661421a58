/*
 * Empty interface with no methods, usable only as a marker type.
 */
package ads.banner;

public interface AdActionListener {
}
