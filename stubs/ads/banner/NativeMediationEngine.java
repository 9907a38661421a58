// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the mediation engine of a native ad: the adapter now loading, and the data it loaded;
// only the members the app's files call.
package ads.banner;

import android.content.Context;

import java.lang.ref.WeakReference;

import ads.mediation.MediationAdapter;
import nativeads.NativeAdWrapper;
import nativedata.NativeAdData;

/**
 * The mediation engine of a native ad: the adapter now loading, and the data it loaded.
 */
public class NativeMediationEngine {
    public NativeAdWrapper nativeAd;
    public MediationAdapter currentAdapter;
    public BannerRequest currentRequest;
    public NativeAdData loadedAd;
    public WeakReference<Context> contextRef;

    public Context getAdContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    /** A stale request is ignored; a failure tells the ad's listener there is no ad. */
    public void onAdapterResult(BannerRequest request, boolean success) {
        if (request != currentRequest) {
            return;
        }
        currentRequest = null;
        if (!success) {
            if (currentAdapter != null) {
                currentAdapter.destroy();
                currentAdapter = null;
            }
            if (nativeAd.listener != null) {
                nativeAd.listener.onNoAd(new AdErrorImpl("No ad"), nativeAd);
            }
        }
    }
}
