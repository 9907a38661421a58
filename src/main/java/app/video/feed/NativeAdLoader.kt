/*
 * Decides, after a one-second suspension, whether a video player fragment shows its native ad
 * area. When BillingPrices.loading holds false and AdConfig reports the fragment active, it builds
 * an AdConfiguration from AdConfig values and theme colors. It then either fills the container
 * with a native ad the manager already holds or starts a load, and observes the manager's ad state
 * for the lifetime of the fragment's view. In every other case the container is hidden. A failure
 * during setup is logged and ends the setup.
 */
package app.video.feed

import android.util.Log
import androidx.core.content.ContextCompat
import app.ads.AdConfiguration
import app.billing2.BillingPrices
import app.config.AdConfig
import app.datastore.DispatchLambda as ActionLambda
import logging.ErrorLogger
import observers.LiveDataObserver
import views.ViewUtils
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.feeds.SingleVideoPlayerFragment
import kotlinx.coroutines.delay
import app.nav.ScreenActionCallback

suspend fun loadNativeAd(fragment: SingleVideoPlayerFragment) {

    // Billing state and fragment activity are read only after this delay, so they reflect the
    // state one second after the call.
    delay(1000L)
    // Only an explicit false passes; a null or true value leads to the hide at the end.
    var isFree = BillingPrices.loading.value == false
    if (isFree && AdConfig.isFragmentActive(fragment)) {
        // The container is shown before the enable check, so it stays visible even when native ads
        // are disabled or the activity is not a MainActivity.
        ViewUtils.show(fragment.getBinding().nativeAdContainer)
        try {
            if (AdConfig.nativeAdEnabled) {
                fragment.activity?.let { activity ->
                    val context = activity as? MainActivity
                    if (context != null) {
                        // aspectOfMedia accepts only a ratio strictly between 0 and 1; for
                        // example, 1.5 or 0 falls back to 0.2. The button color falls back to a
                        // theme color when parseColor returns null.
                        val config = AdConfiguration(
                            adParentWithPlaceHolder = fragment.getBinding().nativeAdContainer.adParentWithPlaceHolder,
                            adFrame = fragment.getBinding().nativeAdContainer.adFrame,
                            theme = AdConfig.styleOf(AdConfig.nativeAdStyle),
                            adId = AdConfig.nativeAdUnitId,
                            defaultBadgeText = AdConfig.nativeAdLabel,
                            placeholderImageTint = ContextCompat.getColor(
                                context,
                                2131100557
                            ),
                            defaultBadgeTextColor = ContextCompat.getColor(
                                context,
                                2131100555
                            ),
                            defaultBadgeBackgroundColor = ContextCompat.getColor(
                                context,
                                2131100557
                            ),
                            aspectOfMedia = AdConfig.nativeAdMediaRatio.takeIf { it > 0f && it < 1f } ?: 0.2f,
                            adCategoryId = if (AdConfig.parseColor(AdConfig.nativeAdButtonColor) != null)
                                AdConfig.parseColor(AdConfig.nativeAdButtonColor)
                            else ContextCompat.getColor(
                                context,
                                2131099801
                            ),
                            overlayResId = AdConfig.nativeAdShowOverlay
                        )
                        val adManager = context.adManager
                        val nativeAd = adManager.nativeAd
                        // A native ad the manager already holds is populated straight into the
                        // container; otherwise load is called with a callback that carries the
                        // manager and the fragment.
                        if (nativeAd != null) {
                            adManager.populate(nativeAd, config, false)
                        } else {
                            adManager.load(
                                config,
                                false,
                                ScreenActionCallback(
                                    12,
                                    adManager,
                                    fragment
                                )
                            )
                        }
                        // Tying the observer to viewLifecycleOwner limits it to the fragment's
                        // view lifetime, and this inner catch keeps an observe failure from
                        // reaching the outer error logger.
                        try {
                            context.adManager.adState.observe(
                                fragment.viewLifecycleOwner,
                                LiveDataObserver(
                                    4, app.datastore.DispatchLambda(
                                        6,
                                        context,
                                        config,
                                        fragment
                                    )
                                )
                            )
                        } catch (e: Throwable) {
                            Log.d("Logger", e.localizedMessage.toString())
                        }
                    }
                }
            } else
                Log.d("native_ad_log", "native ad  disabled")

        } catch (e: Throwable) {
            ErrorLogger.log(e, "Logger")
        }
        // Returning here means the hide below runs only when the billing or active check did not
        // pass.
        return
    }

    ViewUtils.hide(fragment.getBinding().nativeAdContainer)
}
