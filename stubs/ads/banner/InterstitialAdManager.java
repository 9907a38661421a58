// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the ad-choices state of a fullscreen ad: the options dialog while it is open;
// only the members the app's files call.
package ads.banner;

/**
 * The ad-choices state of a fullscreen ad: the options dialog while it is open.
 */
public class InterstitialAdManager {
    public OptionsDialog dialog;
}
