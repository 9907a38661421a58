// Stand-in for the myTarget SDK's public NativeAd.NativeAdListener (mytarget-sdk, not served); the copied mediation
// listeners (app.core.SharedHolder) name it.
package nativeads;

import aderrors.AdError;
import nativebanners.NativeBanner;

public interface NativeAdListener {
    void onLoad(NativeBanner banner, NativeAd ad);

    void onNoAd(AdError error, NativeAd ad);

    void onClick(NativeAd ad);

    void onShow(NativeAd ad);

    void onVideoPlay(NativeAd ad);

    void onVideoPause(NativeAd ad);

    void onVideoComplete(NativeAd ad);
}
