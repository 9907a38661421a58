/*
 * Tracks the lifecycle of a shown rewarded ad through InterstitialAdManager.rewardedAdReady,
 * keeping it false while the ad is on screen and true after it closes or fails. It also clears the
 * app's loading dialog once the ad records an impression or fails to show. The activity is held
 * only to check that it is still alive before touching that dialog.
 */
package ads

import logging.ErrorLogger
import android.app.Activity
import android.util.Log
import app.core.MyTargetLog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedFullScreenCallback(
    private val onDismissed: () -> Unit, private val activity: Activity
) : FullScreenContentCallback() {
    override fun onAdClicked() { Log.d("rewarded_ad_log", "Ad was clicked.") }
    /**
     * onDismissed runs before the flag is restored. A failed show below also dismisses the loading
     * dialog and calls onDismissed before restoring the flag.
     */
    override fun onAdDismissedFullScreenContent() { Log.d("rewarded_ad_log", "Ad dismissed fullscreen content."); onDismissed(); InterstitialAdManager.rewardedAdReady = true }
    override fun onAdFailedToShowFullScreenContent(adError: AdError) { Log.e("rewarded_ad_log", "Ad failed to show fullscreen content."); try { if (!activity.isFinishing && !activity.isDestroyed) { MyTargetLog.loadingDialog?.let { it.dismiss(); MyTargetLog.loadingDialog = null } } } catch (e: Throwable) { ErrorLogger.log(e, "Logger") }; onDismissed(); InterstitialAdManager.rewardedAdReady = true }
    /**
     * The dialog is dropped at impression time, not when the ad shows; dismissal is skipped while
     * the activity is finishing or destroyed, and any throw is logged.
     */
    override fun onAdImpression() { try { if (!activity.isFinishing && !activity.isDestroyed) { MyTargetLog.loadingDialog?.let { it.dismiss(); MyTargetLog.loadingDialog = null } } } catch (e: Throwable) { ErrorLogger.log(e, "Logger") }; Log.d("rewarded_ad_log", "Ad recorded an impression."); InterstitialAdManager.rewardedAdReady = false }
    override fun onAdShowedFullScreenContent() { Log.d("rewarded_ad_log", "Ad showed fullscreen content."); InterstitialAdManager.rewardedAdReady = false }
}
