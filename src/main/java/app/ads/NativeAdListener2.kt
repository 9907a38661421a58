/*
 * Handles the outcome of a native ad load made through NativeAdLoader and reports success or
 * failure through callback. When a priority slot fails, it shows the slot's shimmer view and loads
 * the slot again with its fallback ad unit, passing that load's result through to the same
 * callback. A failed non-priority slot hides its container and reports false. On success, it logs
 * an analytics event, clears the shared priorityLoading flag, reports true and attaches a
 * PaidEventHandler to the loader's pending ad.
 */
package app.ads

import android.util.Log
import android.view.View
import app.config.AdConfig
import extensions.show
import com.example.timewarpscan.R
import com.example.timewarpscan.myapp.MyApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

private const val TAG = "native_ad_log"

class NativeAdListener2(
    val slot: AdConfiguration,
    val loader: NativeAdLoader,
    val callback: (Boolean) -> Unit,
) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // The shared flag and pendingAd are cleared before any retry, so the fallback load starts
        // from an empty state.
        NativeAdLoader.priorityLoading = false
        loader.pendingAd = null

        if (slot.adType == AdConfig.PRIORITY) {

            val errorCode: Int = adError.code
            val errorCause: AdError? = adError.cause
            val errorMessage: String = adError.message
            Log.d(
                TAG,
                "Priority Ad Failed to load due to : ErrorCode = $errorCode && ErrorCause = $errorCause && ErrorMessage = $errorMessage"
            )

            val shimmer = slot.container.findViewById<View>(R.id.frameLayout_64d9)
            shimmer.show()

            // The !! throws NullPointerException if a priority slot has no fallbackAdUnitId.
            val fallbackAdUnitId = slot.fallbackAdUnitId!!

            val fallback = slot.withAdUnitId(fallbackAdUnitId)

            // Retry once with the fallback ad unit as a priority load
            loader.loadNativeAd(
                slot = fallback,
                isPriority = true
            ) { ok ->
                if (ok) {
                    callback(true)
                } else {
                    callback(false)
                }
            }

        } else {
            val errorCode: Int = adError.code
            val errorCause: AdError? = adError.cause
            val errorMessage: String = adError.message
            Log.d(
                TAG,
                "Failed to load due to : ErrorCode = $errorCode && ErrorCause = $errorCause && ErrorMessage = $errorMessage"
            )
            // Hides the whole slot so that a failed non-priority ad leaves no empty space.
            slot.container.visibility = View.GONE
            callback(false)
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.d(TAG, " " + (if (slot.adType == AdConfig.PRIORITY) "Priority" else "") + " Native is called ${slot.adType}")
        // The event name ends with the current screen in lower case: a screen of "Home" gives
        // "native_load_home".
        AdConfig.logEvent(loader.activity, "native_load_${MyApplication.currentScreen.lowercase()}")

        NativeAdLoader.priorityLoading = false
        callback(true)

        // The paid listener is attached after the callback runs, and only if the loader still
        // holds a pending ad.
        loader.pendingAd?.setOnPaidEventListener(PaidEventHandler(loader, 1))
    }
}
