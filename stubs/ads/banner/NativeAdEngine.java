// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the mediation engine of one native ad: the adapter now loading and the ad it reports to;
// only the members the app's files call.
package ads.banner;

import android.content.Context;

import java.lang.ref.WeakReference;

import ads.mediation.MediationAdapter;
import nativeads.NativeAd;
import nativebanners.NativeBanner;

/**
 * The mediation engine of one native ad: the adapter now loading and the ad it reports to.
 */
public class NativeAdEngine {
    public NativeAd nativeAd;
    public MediationAdapter adapter;
    public BannerRequest currentRequest;
    public NativeBanner banner;
    public WeakReference<Context> contextRef;

    public Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    /** A stale request is ignored; otherwise the ad's listener hears the load or the "no ad". */
    public void onAdapterResult(BannerRequest request, NativeBanner loaded) {
        if (request != currentRequest) {
            return;
        }
        currentRequest = null;
        banner = loaded;
        if (nativeAd.listener == null) {
            return;
        }
        if (loaded != null) {
            nativeAd.listener.onLoad(loaded, nativeAd);
        } else {
            nativeAd.listener.onNoAd(new AdErrorImpl("No ad"), nativeAd);
        }
    }

    // Cards already reported as rendered, and the click on a card or the ad.
    public final java.util.ArrayList renderedBanners = new java.util.ArrayList();

    /** Opens the slot's cta url for click area 2, else its url, and sends the click stats. */
    public void handleClick(AdSlot slot, String url, int clickArea, Context context) {
        if (slot == null) {
            return;
        }
        String target = url != null ? url : (clickArea == 2 && slot.ctaUrl != null ? slot.ctaUrl : slot.url);
        if (target != null) {
            util.CloseableUtil.open(target, null, null, null, context);
        }
        AdChoicesAnalytics.send(context, slot.stats.getList(clickArea == 2 ? "ctaClick" : "click"));
    }

    // The ad's video, and closing the ad (its video stops).
    public VideoPlayer videoPlayer;
    public boolean closed;

    public void close(Context context) {
        closed = true;
        if (videoPlayer != null) {
            videoPlayer.isPlaying = false;
            if (videoPlayer.playback != null) {
                videoPlayer.playback.stop();
            }
        }
    }
}
