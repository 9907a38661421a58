package app.ads

import android.util.Log
import android.view.View
import app.config.AdConfig
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.nav.ScreenActionCallback

class NativeAdListener(
    val config: AdConfiguration,
    val owner: NativeAdLoader,
    val callback: (Boolean) -> Unit,
    val useFallback: Boolean,
) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Reset the loading flag and ad cache if the ad fails to load
        NativeAdLoader.nonPriorityLoading = false
        // A failed load leaves no stale ad for later display.
        owner.cachedAd = null
        owner.loadState.value = false

        if (config.kind == AdConfig.PRIORITY) {
            Log.d("native_ad_log", "Priority Ad Failed to load due to : ErrorCode = ${loadAdError.code} && ErrorCause = ${loadAdError.cause} && ErrorMessage = ${loadAdError.message}")

            // Retry with a configuration built from the event name
            val fallbackConfig = AdConfiguration.withEvent(config, config.eventName!!)
            owner.loadNativeAd(fallbackConfig, useFallback, ScreenActionCallback(5, callback, config))

        } else {
            Log.d("native_ad_log", "Failed to load due to : ErrorCode = ${loadAdError.code} && ErrorCause = ${loadAdError.cause} && ErrorMessage = ${loadAdError.message}")

            // Hide the primary view when the ad fails to load
            config.primaryView.visibility = View.GONE
            // Only non-priority failures report false directly.
            callback.invoke(false)
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        if (config.kind == AdConfig.PRIORITY)
            Log.d("native_ad_log", "Priority Native loaded ${config.kind}")
        else
            Log.d("native_ad_log", "Native loaded ${config.kind}")

        // Reset the loading flag and mark the ad as loaded successfully
        NativeAdLoader.nonPriorityLoading = false
        owner.loadState.value = true

        callback.invoke(true)

        // Set a listener for paid events
        owner.cachedAd?.setOnPaidEventListener(
            PaidEventHandler(owner = owner, kind = 0)
        )
    }
}
