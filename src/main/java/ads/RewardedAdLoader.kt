/*
 * Handles the outcome of a rewarded-ad load. Either way, it cancels the pending timeout runnable
 * on the given handler, updates RewardedAdHolder.rewardedAd and the shared rewardedAdReady flag,
 * and then calls the matching callback.
 */
package ads

import android.os.Handler
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import app.config.AdConfig

class RewardedAdLoader(
    private val handler: Handler,
    private val timeoutTask: Runnable,
    private val onFailed: () -> Unit,
    private val onLoaded: () -> Unit
) : RewardedAdLoadCallback() {
    /**
     * Failure clears the holder and sets the flag back to true before onFailed runs.
     */
    override fun onAdFailedToLoad(error: LoadAdError) { super.onAdFailedToLoad(error); Log.i("rewarded_ad_log", "onAdFailedToLoad: $error"); RewardedAdHolder.rewardedAd = null; handler.removeCallbacks(timeoutTask); InterstitialAdManager.rewardedAdReady = true; onFailed() }
    /**
     * The ad is stored before onLoaded runs, so the callback can read it from the holder.
     */
    override fun onAdLoaded(loadedAd: RewardedAd) { super.onAdLoaded(loadedAd); InterstitialAdManager.rewardedAdReady = false; handler.removeCallbacks(timeoutTask); Log.d("rewarded_ad_log", "Ad was loaded. id = ${AdConfig.rewardedAdId}"); RewardedAdHolder.rewardedAd = loadedAd; onLoaded() }
}
