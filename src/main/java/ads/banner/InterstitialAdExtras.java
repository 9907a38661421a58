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
