// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the density helper a fullscreen ad layout sizes its parts with;
// only the members the app's files call.
package ads.banner;

/**
 * The density helper a fullscreen ad layout sizes its parts with.
 */
public class AdContext {
}
