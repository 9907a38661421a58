// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): size of a mediated banner in dp;
// only the members the app's files call.
package ads.banner;

/**
 * Size of a mediated banner in dp.
 */
public final class AdSize2 {
}
