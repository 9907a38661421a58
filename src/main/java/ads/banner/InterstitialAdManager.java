package ads.banner;

/**
 * The ad-choices state of a fullscreen ad: the options dialog while it is open.
 */
public class InterstitialAdManager {
    public OptionsDialog dialog;
}
