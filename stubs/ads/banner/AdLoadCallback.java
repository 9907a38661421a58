// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the result side of one mediated request, handed to its engine;
// only the members the app's files call.
package ads.banner;

import ads.mediation.BannerAdapter;
import ads.mediation.InterstitialAdapter;
import ads.mediation.MediationAdapter;
import ads.mediation.NativeAdapter;
import ads.mediation.RewardedAdapter;
import aderrors.AdError;
import app.core.MyTargetLog;
import nativebanners.NativeBanner;

/**
 * The result side of one mediated request: payload is the engine (a MediationAdEngine, or a
 * NativeAdEngine for native ads) and target the BannerRequest. Results from an adapter that is no
 * longer the engine's current one are dropped.
 */
public class AdLoadCallback {
    public Object payload;
    public Object target;

    public void onInterstitialNoAd(AdError error, InterstitialAdapter adapter) {
        noAd(error, adapter);
    }

    public void onRewardedNoAd(AdError error, RewardedAdapter adapter) {
        noAd(error, adapter);
    }

    public void onStandardNoAd(AdError error, BannerAdapter adapter) {
        noAd(error, adapter);
    }

    public void onNativeNoAd(AdError error, NativeAdapter adapter) {
        NativeAdEngine engine = (NativeAdEngine) payload;
        if (engine.adapter == adapter) {
            log(error);
            engine.onAdapterResult((BannerRequest) target, null);
        }
    }

    public void onNativeLoaded(NativeBanner banner, NativeAdapter adapter) {
        NativeAdEngine engine = (NativeAdEngine) payload;
        if (engine.adapter == adapter) {
            engine.onAdapterResult((BannerRequest) target, banner);
        }
    }

    private void noAd(AdError error, MediationAdapter adapter) {
        MediationAdEngine engine = (MediationAdEngine) payload;
        if (engine.adapter == adapter) {
            log(error);
            engine.onAdapterResult((BannerRequest) target, false);
        }
    }

    private void log(AdError error) {
        String message = error instanceof AdErrorImpl ? ((AdErrorImpl) error).message : String.valueOf(error);
        MyTargetLog.logDebug(null, "MediationAdEngine: No data from " + ((BannerRequest) target).networkName + " ad network - " + message);
    }
}
