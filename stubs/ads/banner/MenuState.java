// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the ad-choices entry of an ad: its title and the link it opens;
// only the members the app's files call.
package ads.banner;

/**
 * The ad-choices entry of an ad: its title and the link it opens.
 */
public final class MenuState {
    public Object title;
    public Object url;
}
