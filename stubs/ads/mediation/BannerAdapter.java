package ads.mediation;

import android.content.Context;

import ads.banner.AdSize2;
import ads.banner.AdapterListener;
import ads.banner.BannerAdExtras;
import ads.request.AdRequest2;

/**
 * Stand-in banner network adapter: no network is reachable here, so every load ends in "no ad".
 */
public class BannerAdapter implements MediationAdapter {
    public BannerAdExtras extras;

    public void load(AdRequest2 request, AdSize2 size, AdapterListener listener, Context context) {
        listener.onNoAd("no ad from " + request.format);
    }

    @Override
    public void destroy() {
        extras = null;
    }
}
