/*
 * Routes Google Mobile Ads AdListener callbacks to one of several receivers, chosen by the integer
 * kind given at construction. Each callback switches on kind, calls the matching AdListener super
 * method, then casts target to the type that kind expects and either forwards the event or logs
 * it. Kind 0 acts only on load failure, where it resumes a suspended coroutine. Kind 1 logs each
 * event and notifies MainActivity on failure. Kinds 2, 3 and 4 forward to the target of a
 * TopBannerCompose, SecondaryBannerCompose or TertiaryBannerCompose. The caller must pair kind and
 * target correctly, because a mismatch throws ClassCastException only when a callback fires.
 */
package app.ads

import android.util.Log
import app.mediation.secondary.SecondaryBannerCompose
import app.mediation.tertiary.TertiaryBannerCompose
import app.mediation.top.TopBannerCompose
import com.example.timewarpscan.ui.core.MainActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Log tag used by the kind 1 branches; the kind 0 failure log writes under its own literal tag
 * instead.
 */
private const val TAG = "banner_ad_log"

/**
 * target is untyped and cast inside every callback, so it must match kind for the object's whole
 * life. Unlisted kinds fall through to the plain super call in every callback except
 * onAdFailedToLoad.
 */
class AdEventRouter(
    val target: Any,
    val kind: Int,
) : AdListener() {

    /**
     * Clicks are forwarded only for kinds 2 to 4; kinds 0 and 1 reach only the super call through
     * else.
     */
    override fun onAdClicked() {
        when (kind) {
            2 -> {
                super.onAdClicked(); (target as TopBannerCompose).let { compose ->
                compose.target.onAdClicked()
            }
            }

            3 -> {
                super.onAdClicked(); (target as SecondaryBannerCompose).target.onAdClicked()
            }

            4 -> {
                super.onAdClicked(); (target as TertiaryBannerCompose).target.onAdClicked()
            }

            else -> super.onAdClicked()
        }
    }

    /**
     * Kind 1 only logs the close, while kinds 2 to 4 pass it on to their compose's target.
     */
    override fun onAdClosed() {
        when (kind) {
            1 -> {
                super.onAdClosed(); Log.i(TAG, "onAdClosed: ")
            }

            2 -> {
                super.onAdClosed(); (target as TopBannerCompose).let { compose ->
                compose.target.onAdClosed()
            }
            }

            3 -> {
                super.onAdClosed(); (target as SecondaryBannerCompose).target.onAdClosed()
            }

            4 -> {
                super.onAdClosed(); (target as TertiaryBannerCompose).target.onAdClosed()
            }

            else -> super.onAdClosed()
        }
    }

    /**
     * Unlike the other callbacks, the else branch here catches every kind other than 0 to 3, not
     * just 4, and casts target to TertiaryBannerCompose.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (kind) {
            0 -> {
                val errorCode: Int = adError.code
                val errorCause: AdError? = adError.cause
                val errorMessage: String = adError.message
                Log.d(
                    "native_ad_log",
                    "Onboarding Native Failed to load due to : ErrorCode = $errorCode && ErrorCause = $errorCause && ErrorMessage = $errorMessage"
                )
                // Resuming with null lets the suspended caller continue with no ad instead of
                // waiting forever. Super is not called on this path.
                @Suppress("UNCHECKED_CAST")
                (target as CancellableContinuation<NativeAd?>).resume(null)
            }

            1 -> {
                super.onAdFailedToLoad(adError)
                (target as MainActivity).onBannerFailedToLoad()
                Log.i(
                    TAG, "onAdFailedToLoad: " + adError.message
                )
            }

            2 -> {
                super.onAdFailedToLoad(adError)
                (target as TopBannerCompose).let { compose ->
                    val adapter = compose.adapter
                    // Detaches the failed banner view from its container before reporting. If
                    // either the container or the adView is null, the removal is skipped but the
                    // failure is still forwarded.
                    adapter.container?.let { container ->
                        adapter.adView?.let {
                            container.removeView(
                                it
                            )
                        }
                    }
                    // Only the numeric code and the message reach the receiver, and the cause is
                    // dropped.
                    compose.target.onAdFailedToLoad(adError.code, adError.message)
                }
            }

            3 -> {
                super.onAdFailedToLoad(adError)
                (target as SecondaryBannerCompose).let { compose ->
                    val adapter = compose.adapter
                    adapter.container?.let { container ->
                        adapter.adView?.let {
                            container.removeView(
                                it
                            )
                        }
                    }
                    compose.target.onAdFailedToLoad(adError.code, adError.message)
                }
            }

            else -> {
                super.onAdFailedToLoad(adError)
                (target as TertiaryBannerCompose).let { compose ->
                    val adapter = compose.adapter
                    adapter.container?.let { container ->
                        adapter.adView?.let {
                            container.removeView(
                                it
                            )
                        }
                    }
                    compose.target.onAdFailedToLoad(adError.code, adError.message)
                }
            }
        }
    }

    /**
     * Impressions follow the same routing as onAdClosed: kind 1 logs, and kinds 2 to 4 forward.
     */
    override fun onAdImpression() {
        when (kind) {
            1 -> {
                super.onAdImpression(); Log.i(TAG, "onAdImpression: ")
            }

            2 -> {
                super.onAdImpression(); (target as TopBannerCompose).let { compose ->
                compose.target.onAdImpression()
            }
            }

            3 -> {
                super.onAdImpression(); (target as SecondaryBannerCompose).target.onAdImpression()
            }

            4 -> {
                super.onAdImpression(); (target as TertiaryBannerCompose).target.onAdImpression()
            }

            else -> super.onAdImpression()
        }
    }

    override fun onAdLoaded() {
        when (kind) {
            1 -> {
                super.onAdLoaded(); Log.i(TAG, "onAdLoaded: ")
            }

            2 -> {
                super.onAdLoaded(); (target as TopBannerCompose).let { compose ->
                compose.target.onAdLoaded()
            }
            }

            3 -> {
                super.onAdLoaded(); (target as SecondaryBannerCompose).target.onAdLoaded()
            }

            4 -> {
                super.onAdLoaded(); (target as TertiaryBannerCompose).target.onAdLoaded()
            }

            else -> super.onAdLoaded()
        }
    }

    /**
     * Opens follow the same routing as onAdClosed, and kind 0 is ignored apart from the super
     * call.
     */
    override fun onAdOpened() {

        when (kind) {
            1 -> {
                super.onAdOpened(); Log.i(TAG, "onAdOpened: ")
            }

            2 -> {
                super.onAdOpened(); (target as TopBannerCompose).let { compose ->
                compose.target.onAdOpened()
            }
            }

            3 -> {
                super.onAdOpened(); (target as SecondaryBannerCompose).target.onAdOpened()
            }

            4 -> {
                super.onAdOpened(); (target as TertiaryBannerCompose).target.onAdOpened()
            }

            else -> super.onAdOpened()
        }
    }
}
