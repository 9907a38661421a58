/*
 * An empty interface declaring no methods or constants.
 */
package ads.banner;

public interface AdMarker2 {
}
