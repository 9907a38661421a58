/*
 * Takes each newly loaded native ad and stores it on the shared NativeAdLoader: kind 0 fills
 * cachedAd and records whether its configuration was priority, while any other kind fills
 * pendingAd after passing both views to ViewUtils.hide.
 */
package app.ads

import app.config.AdConfig
import views.ViewUtils
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLoadHandler(
    val owner: NativeAdLoader,
    val adConfigurations: AdConfiguration,
    val kind: Int,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when(kind) {
            0-> {
                owner.cachedAd = nativeAd
                owner.isPriority = adConfigurations.kind == AdConfig.PRIORITY
            }
            else-> {
                // A destroyed activity can no longer show the ad, so it is released at once and
                // pendingAd keeps its earlier value.
                if (owner.activity.isDestroyed) {
                    // If the activity is destroyed, destroy the ad immediately to release resources
                    nativeAd.destroy()
                } else {
                    ViewUtils.hide(adConfigurations.primaryView)
                    ViewUtils.hide(adConfigurations.secondaryView)

                    owner.pendingAd = nativeAd
                }
            }
        }
    }
}
