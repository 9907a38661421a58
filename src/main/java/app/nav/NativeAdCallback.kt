/*
 * A single-argument callback whose four captured values are cast to different types depending on
 * mode. Mode 0 raises a shared flag and adds the incoming back stack entry through the
 * NavController. Any other mode takes a Boolean and either hides the ad views, or shows and fills
 * the native ad container from the loader's cached ad. In both of those cases it then marks the ad
 * as handled.
 */
package app.nav

import databinding.AdMarkup
import permissions.PermissionRequester
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import app.ads.AdConfiguration
import app.ads.NativeAdLoader
import android.os.Bundle
import android.view.View
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import logging.logException
import extensions.hide
import extensions.show

/**
 * One-argument callback; [mode] 0 records the navigated back stack entry,
 * any other mode shows or hides the native ad depending on whether one is available.
 */
class NativeAdCallback(
    private val target: Any?,
    private val host: Any?,
    private val ad: Any?,
    private val binding: Any?,
    private val mode: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val entry = p1 as NavBackStackEntry
                (target as Ref.BooleanRef).element = true
                (host as NavController).addEntryToBackStack(ad as NavDestination, binding as Bundle?, entry, emptyList())
            }
            else -> {
                // The views are hidden only when the argument is false and no ad is cached; for
                // example, false with a cached ad still takes the show path below.
                if (!(p1 as Boolean) && (target as NativeAdLoader).cachedAd == null) {
                    val adConfiguration = host as AdConfiguration
                    adConfiguration.adView.hide()
                    adConfiguration.shimmerView.hide()
                } else {
                    val adMarkup = ad as AdMarkup
                    val adConfiguration = host as AdConfiguration
                    val nativeAdLoader = target as NativeAdLoader
                    try {
                        val nativeAdContainer = adMarkup.nativeAdContainer
                        nativeAdContainer.show()
                        val headline = adConfiguration.adView.findViewById<View>(2131362455)
                        headline.hide()
                        // If the argument is true but no ad is cached, this !! throws, the catch
                        // below logs it, and the container shown above stays visible.
                        val cachedAd = nativeAdLoader.cachedAd!!
                        nativeAdLoader.populateAd(cachedAd, adConfiguration, false)
                    } catch (e: Throwable) {
                        logException(e, "Logger")
                    }
                }

                (binding as PermissionRequester).nativeAdHandled = true
            }
        }
    }
}
