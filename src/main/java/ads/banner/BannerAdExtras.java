package ads.banner;

/**
 * Parsed data a Banner network adapter gets with its request.
 */
public class BannerAdExtras extends AdExtras {
    public AdInfo banner;

    @Override
    public int count() {
        return banner == null ? 0 : 1;
    }
}
