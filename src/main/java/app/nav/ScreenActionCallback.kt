package app.nav

import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ads.NativeAdLoader
import app.config.AdConfig
import app.video.feed.TrendingVideoAdapter
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.feeds.SingleVideoPlayerFragment
import com.example.timewarpscan.ui.views.ReelsRecyclerView
import helpers.PreferenceStore
import views.ViewUtils

/**
 * One-argument callbacks of the screens; [action] selects the body, [target] and [domain] are what
 * it works on:
 * 4 remote config fetched (target the config, domain the next callback), 5 native ad load result
 * handed on to the callback in target, 6 end of the remote config start-up step, 10 interstitial
 * closed after "Try now" on a reel (target the activity, domain the reels player), 11 the reels
 * player's list is ready (target the player, domain its list), 12 reels native ad load result
 * (target the loader, domain the player), 19 splash "next" tapped (target the splash screen).
 */
class ScreenActionCallback(
    private val action: Int,
    private val target: Any?,
    private val domain: Any?,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (action) {
            4 -> {
                // fetchAndActivate has made the fetched values current; AdConfig reads them live.
                Log.i("REMOTE_TAG", "remote config activated: $p1")
                (domain as (Any?) -> Unit)(p1)
            }
            5 -> (target as (Boolean) -> Unit)(p1 as Boolean)
            6 -> Log.i("REMOTE_TAG", "remote config ready: $p1")
            10 -> {
                // Whatever the interstitial's outcome, the reel's filter opens in the camera.
                val player = domain as SingleVideoPlayerFragment
                AdConfig.navigate(
                    NavHostFragment.findNavController(player),
                    R.id.singleVideoPlayerFragment,
                    R.id.myFiltersFragment
                )
            }
            11 -> {
                if (p1 as Boolean) {
                    val player = target as SingleVideoPlayerFragment
                    val list = domain as ReelsRecyclerView
                    val reels = ArrayList(player.feedViewModel.reels)
                    val index = player.arguments?.getInt("index", 0) ?: 0
                    list.items.clear()
                    list.items.addAll(reels)
                    (list.adapter as TrendingVideoAdapter).submitList(reels) { list.scrollToPosition(index) }
                }
            }
            12 -> {
                // A failed load with no ad kept hides the slot; a loaded ad is shown by the adState observer.
                if (!(p1 as Boolean) && (target as NativeAdLoader).nativeAd == null) {
                    ViewUtils.hide((domain as SingleVideoPlayerFragment).getBinding().nativeAdContainer)
                }
            }
            else -> {
                // Splash "next": the language screen until a language is applied (its apply stores
                // SHOW_PREF_SCREEN=false), else the feed.
                val splash = target as Fragment
                val nav = NavHostFragment.findNavController(splash)
                if (PreferenceStore(splash.requireContext()).preferences.getBoolean("SHOW_PREF_SCREEN", true)) {
                    AdConfig.navigate(
                        nav, R.id.splashFragment, R.id.action_splashFragment_to_languageFragment,
                        bundleOf("isFromSplash" to true)
                    )
                } else {
                    AdConfig.navigate(nav, R.id.splashFragment, R.id.action_splashFragment_to_trendingFragment)
                }
            }
        }
    }
}
