// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): one native ad request;
// only the members the app's files call.
package ads.banner;

/**
 * One native ad request.
 */
public class AdRequest {
}
