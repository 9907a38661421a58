/*
 * Reacts to full-screen events of the main interstitial in InterstitialAdManager.interstitialAd.
 * Each event except onAdShowedFullScreenContent first dismisses MyTargetLog.loadingDialog, then
 * updates isShowingAd, the cached ad and lastShownTime, and reports on_dismissed,
 * on_failed_to_show or on_impression through onResult. Dismissal also requests the next load with
 * AdConfig.interstitialAdId.
 */
package ads

import android.util.Log
import com.example.timewarpscan.ui.splash.SplashFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.config.AdConfig
import app.core.MyTargetLog
import logging.ErrorLogger
import java.util.Calendar

class FullScreenCallback(
    private val activity: android.app.Activity,
    private val fromAutoShow: Boolean,
    private val onResult: (String) -> Unit,
    private val placement: String
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        Log.d("interstitial_ad_log", "onAdDismissedFullScreenContent: called")

        // Dismissing only while the activity is alive, and logging any throwable, keeps the state
        // updates below running.
        try {
            if (!activity.isFinishing && !activity.isDestroyed) {
                MyTargetLog.loadingDialog?.run { dismiss(); MyTargetLog.loadingDialog = null }
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e, "Logger")
        }

        InterstitialAdManager.isShowingAd = false

        // onResult runs before the cached ad is cleared and before the next load is requested.
        onResult("on_dismissed")

        // clear the ad not needed once displayed
        InterstitialAdManager.interstitialAd = null

        // Auto-shown ads never update lastShownTime. Otherwise it is set at impression too, so
        // after both events it holds the dismissal time.
        if (!fromAutoShow) {
            InterstitialAdManager.lastShownTime = Calendar.getInstance().timeInMillis
        }
        InterstitialAdManager.isShowingAd = false

        // NoOpAction is passed, so no further action is attached to this load.
        InterstitialAdManager.loadInterstitial(activity, AdConfig.interstitialAdId, NoOpAction)


    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)

        try {
            if (!activity.isFinishing && !activity.isDestroyed) {
                MyTargetLog.loadingDialog?.run { dismiss(); MyTargetLog.loadingDialog = null }
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e, "Logger")
        }

          // After a failed show, the cached ad is kept and no new load is requested.
          InterstitialAdManager.isShowingAd = false
          InterstitialAdManager.isShowingAd = false
        Log.d("interstitial_ad_log", "onAdFailedToShowFullScreenContent: called with error: ${adError.message}")

        onResult("on_failed_to_show")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        try {
            if (!activity.isFinishing && !activity.isDestroyed) {
                MyTargetLog.loadingDialog?.run { dismiss(); MyTargetLog.loadingDialog = null }
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e, "Logger")
        }

        InterstitialAdManager.isShowingAd = true

        InterstitialAdManager.interstitialAd =
            null // clear the ad not needed once displayed




        if (!fromAutoShow) {
            InterstitialAdManager.lastShownTime = Calendar.getInstance().timeInMillis
        }

        Log.d("interstitial_ad_log", "onAdImpression: called")
        onResult("on_impression")

        // Only a placement equal to AdConfig.splashInterstitialId marks
        // SplashFragment.sessionAdShown, and only at impression, not on dismissal.
        if (placement == AdConfig.splashInterstitialId) {
            SplashFragment.sessionAdShown = true
        }
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        InterstitialAdManager.isShowingAd = true
        Log.d("interstitial_ad_log", "onAdShowedFullScreenContent: called")
        InterstitialAdManager.isShowingAd = true
    }
}
