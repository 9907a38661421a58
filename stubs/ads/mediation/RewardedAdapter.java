package ads.mediation;

import android.content.Context;

import ads.api.AdDisplay;
import ads.banner.AdapterListener;
import ads.banner.InterstitialAdExtras;
import ads.request.AdRequest2;

/**
 * Stand-in rewarded network adapter: no network is reachable here, so every load ends in "no ad".
 */
public class RewardedAdapter implements MediationAdapter {
    public InterstitialAdExtras extras;
    public AdDisplay adDisplay;

    public void load(AdRequest2 request, AdapterListener listener, Context context) {
        listener.onNoAd("no ad from " + request.format);
    }

    @Override
    public void destroy() {
        adDisplay = null;
    }
}
