/*
 * Routes interstitial load results by kind, an integer fixed at construction that also decides
 * what target must be. For kind 0, the ad is stored in InterstitialAdManager and target runs as a
 * () -> Unit. For kinds 1 and 2 and every other value, target is cast to RewardedAdLoader,
 * InterstitialAdLoader or NativeAdLoader, and that loader gets the ad and is notified. The SDK
 * calls onAdLoaded, which only forwards to handleAdLoaded, or onAdFailedToLoad.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdLoadCallback(
    private val target: Any,
    private val kind: Int,
    private val onFailed: () -> Unit = {},
) : InterstitialAdLoadCallback() {

    fun handleAdLoaded(ad: InterstitialAd) {
        // A kind that does not match the target's type fails its cast with a ClassCastException.
        // For example, kind 7 falls to the else branch and needs a NativeAdLoader.
        when (kind) {
            0 -> {
                Log.d("interstitial_ad_log", "Ad is loaded.")
                InterstitialAdManager.interstitialAd = ad
                // The loading flag is cleared before target runs, so target already sees the
                // stored ad and no load in progress.
                InterstitialAdManager.isLoadingInterstitial = false
                (target as () -> Unit).invoke()
            }
            1 -> {
                super.onAdLoaded(ad)
                val loader = target as rewardedloader.RewardedAdLoader

                loader.adCallback.onAdLoaded()
                // The loader's callback is attached before the ad goes into holder and before the
                // listener is told, so anything that takes the ad from holder on that notice gets
                // it with the callback set.
                ad.fullScreenContentCallback = loader.fullScreenCallback
                loader.holder.ad = ad
                loader.listener?.onAdLoaded()
            }
            2 -> {
                super.onAdLoaded(ad)
                val loader = target as interstitialloader.InterstitialAdLoader

                loader.adCallback.onAdLoaded()
                ad.fullScreenContentCallback = loader.fullScreenCallback
                loader.holder.ad = ad
                loader.listener?.onAdLoaded()
            }
            else -> {
                super.onAdLoaded(ad)
                val loader = target as nativeloader.NativeAdLoader
                loader.adCallback.onAdLoaded()
                ad.fullScreenContentCallback = loader.fullScreenCallback
                loader.holder.ad = ad
                loader.listener?.onAdLoaded()
            }
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (kind) {
            // For kind 0 the target is not invoked on failure; the shared state is cleared and
            // onFailed runs.
            0 -> {
                InterstitialAdManager.interstitialAd = null
                InterstitialAdManager.isLoadingInterstitial = false
                Log.d("interstitial_ad_log", "Ad failed to load due to: ${adError.message}")
                onFailed()
            }
            1 -> {
                // Loader kinds pass on the error code and the error's full toString text, not only
                // its message.
                super.onAdFailedToLoad(adError)
                (target as rewardedloader.RewardedAdLoader).adCallback.onAdFailedToLoad(adError.code, adError.toString())
            }
            2 -> {
                super.onAdFailedToLoad(adError)
                (target as interstitialloader.InterstitialAdLoader).adCallback.onAdFailedToLoad(adError.code, adError.toString())
            }
            else -> {
                super.onAdFailedToLoad(adError)
                (target as nativeloader.NativeAdLoader).adCallback.onAdFailedToLoad(adError.code, adError.toString())
            }
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        handleAdLoaded(ad)
    }
}
