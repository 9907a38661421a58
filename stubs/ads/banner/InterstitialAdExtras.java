// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): parsed data a Interstitial network adapter gets with its request;
// only the members the app's files call.
package ads.banner;

/**
 * Parsed data a Interstitial network adapter gets with its request.
 */
public class InterstitialAdExtras extends AdExtras {
    public AdInfo banner;

    @Override
    public int count() {
        return banner == null ? 0 : 1;
    }
}
