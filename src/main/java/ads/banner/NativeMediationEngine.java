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
    public final NativeAdWrapper nativeAd;
    public MediationAdapter currentAdapter;
    public BannerRequest currentRequest;
    public NativeAdData loadedAd;
    public WeakReference<Context> contextRef;

    public NativeMediationEngine(NativeAdWrapper nativeAd, Context context) {
        this.nativeAd = nativeAd;
        this.contextRef = new WeakReference<>(context);
    }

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
