/*
 * Runs one of three two-argument callbacks, chosen by `kind`, and the two captured values mean
 * different things in each. Kind 0 stores a captured page event on one of two paging hints and
 * passes it to that hint's callback. Kind 1 applies a song and a named filter on a video player
 * screen, then shows an interstitial whose dismissal runs a screen action. Any other kind selects
 * a filter on the filter screen and opens it in a way set by free filter names, billing readiness,
 * network state and a configured mode.
 */
package app.flow

import app.filters.FilterViewModel
import app.nav.ScreenActionCallback
import androidx.fragment.app.FragmentActivity
import com.example.timewarpscan.models.SingleFilter
import com.example.timewarpscan.models.Song
import com.example.timewarpscan.ui.feeds.SingleVideoPlayerFragment
import com.example.timewarpscan.ui.filters.FilterFragment
import com.example.timewarpscan.ui.splash.SplashFragment
import com.example.timewarpscan.utils.states.CaptureMode
import logging.ErrorLogger
import app.config.AdConfig
import app.config.RemoteConfigKeys
import app.billing2.BillingPrices
import ads.InterstitialAdManager
import androidx.paging.LoadType
import paging.PageEvent

// Two-argument callbacks that share one class; `kind` selects the body.
class DispatchLambda(
    val kind: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val paging = p1 as PagingHint
                val paging2 = p2 as PagingHint
                // The captured load type is compared by identity. PREPEND writes to the first hint
                // and any other value writes to the second. A null event clears that page without
                // notifying the callback.
                if (firstCapture === LoadType.PREPEND) {
                    paging.page = secondCapture as PageEvent?
                    (secondCapture as PageEvent?)?.let { paging.callback.onPage(it) }
                } else {
                    paging2.page = secondCapture as PageEvent?
                    (secondCapture as PageEvent?)?.let { paging2.callback.onPage(it) }
                }
            }
            1 -> {
                val filterName: String = p1 as String
                val capturedSong: Song? = p2 as Song?
                val f = firstCapture as SingleVideoPlayerFragment
                f.feedViewModel.song = capturedSong
                f.adsViewModel.captureMode = CaptureMode.VIDEO
                // Takes the first filter whose name equals the argument. When none matches it uses
                // the first default filter, so an unknown name still selects something.
                var featureFilter = f.stateViewModel.getFilters().firstNotNullOfOrNull {
                    if (it.name == filterName) it else null
                }
                if (featureFilter == null) {
                    featureFilter = FilterViewModel.defaultFilters()[0]
                }
                f.stateViewModel.selectFilter(featureFilter)
                AdConfig.logEvent(f, "try_now_btn_clk")
                val act = secondCapture as FragmentActivity

                // Once an ad has already been shown this session, the secondary interstitial id is
                // used.
                InterstitialAdManager.showAndLoadInterstitial(
                    activity = act,
                    admobId = if (SplashFragment.sessionAdShown) AdConfig.secondaryInterstitialId else AdConfig.primaryInterstitialId,
                    dismissCallback = ScreenActionCallback(10, act, f),
                )
            }
            else -> {
                val filter = p1 as SingleFilter
                val f = firstCapture as FilterFragment
                f.getFilterViewModel().selectFilter(filter)
                f.feedViewModel.song = null
                val act = secondCapture as FragmentActivity?
                try {
                    if (filter.name !in RemoteConfigKeys.freeFilterNames) {
                        // A locked filter follows the configured mode only while prices are not
                        // ready and the network is available. A mode other than 0, 1 or 2 opens
                        // nothing.
                        if (!BillingPrices.ready && AdConfig.isNetworkAvailable(f)) {
                            // The configured mode decides how a locked filter is opened
                            val strategy = AdConfig.filterAdMode
                            when (strategy) {
                                0 -> FilterFragment.launchFilterSelection(f)
                                1 -> FilterFragment.loadRewardedAd(f, act!!)
                                2 -> FilterFragment.navigateToPremium(f)
                            }
                        } else {
                            FilterFragment.launchFilterSelection(f)
                        }
                    } else {
                        FilterFragment.launchFilterSelection(f)
                    }
                } catch (t: Throwable) {
                    ErrorLogger.logError(t, "Logger")
                }
            }
        }
    }
}
