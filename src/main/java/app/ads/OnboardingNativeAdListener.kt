/*
 * Hands a loaded native ad to a suspended coroutine. If the coroutine was cancelled before
 * resuming, the cancellation handler destroys the ad so it is not left undelivered.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CancellableContinuation

private const val TAG = "native_ad_log"

class OnboardingNativeAdListener(val tag: String, val continuation: CancellableContinuation<NativeAd?>) :
    NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        Log.d(TAG, "Onboarding Native Ad Loaded " + tag)

        continuation.resume(ad) {
            ad.destroy()
        }
    }
}
