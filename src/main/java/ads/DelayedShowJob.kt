package ads

import android.app.Activity
import android.util.Log
import com.example.timewarpscan.myapp.MyApplication
import app.config.AdConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits 600 ms and then shows the interstitial ad on the main thread,
 * attaching its full screen callback. If the ad is null at that moment,
 * only a log line is written.
 */
suspend fun delayedShowInterstitial(
    activity: Activity,
    fromAutoShow: Boolean,
    onResult: (String) -> Unit,
    placement: String
) {

    // This delay runs on the caller's dispatcher; only the show itself moves to Main.
    delay(600)

    withContext(Dispatchers.Main) {
        // Event name example: a pendingUrl of "Home" logs "inter_show_home".
        val innerlast = MyApplication.pendingUrl.lowercase()
        AdConfig.logEvent(activity, "inter_show_$innerlast")
        InterstitialAdManager.interstitialAd?.show(activity)
        InterstitialAdManager.interstitialAd?.fullScreenContentCallback =
            FullScreenCallback(
                activity,
                fromAutoShow,
                onResult,
                placement
            )

        InterstitialAdManager.interstitialAd?.let {
            it.setOnPaidEventListener { adValue ->

            }
        }?: run {
            // Only a log line is written here; onResult is not called when no ad exists.
            Log.d("interstitial_ad_log", "Ad Instance is null")
        }

    }
}
