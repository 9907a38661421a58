/*
 * Reacts to full-screen events of the back interstitial held in
 * InterstitialAdManager.backInterstitialAd. Every event except onAdShowedFullScreenContent first
 * dismisses MyTargetLog.loadingDialog, then updates the back ad fields, then reports on_dismissed,
 * on_failed_to_show or on_impression through onResult. Dismissal also starts a new back ad load
 * unless the show came from auto-show.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.core.MyTargetLog
import logging.ErrorLogger

class BackAdCallback(
    private val activity: android.app.Activity,
    private val onResult: (String) -> Unit,
    private val fromAutoShow: Boolean
) : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            Log.d("interstitial_ad_log", "onAdDismissedFullScreenContent: called_from_back")

            // The dialog is dismissed only while the activity is alive. Any throwable is logged
            // and swallowed, so the state updates below still run.
            try {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    MyTargetLog.loadingDialog?.run { dismiss(); MyTargetLog.loadingDialog = null }
                }
            } catch (e: Throwable) {
                ErrorLogger.log(e, "Logger")
            }

            // All three back ad fields are reset before the reload is requested, so
            // loadBackInterstitial is called with no ad cached and no load marked in progress.
            InterstitialAdManager.backInterstitialAd = null
            InterstitialAdManager.isShowingBackAd = false
            InterstitialAdManager.isLoadingBackAd = false
            if(!fromAutoShow)
            // NoOpAction fills both callback arguments, so no caller is told about this reload.
            InterstitialAdManager.loadBackInterstitial(activity, NoOpAction, NoOpAction)
            onResult("on_dismissed")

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

            // Only the showing flag is cleared here. backInterstitialAd keeps the ad that failed,
            // and no reload starts.
            InterstitialAdManager.isShowingBackAd = false

            Log.d("interstitial_ad_log", "onAdFailedToShowFullScreenContent: called with error: ${adError.message}_from_back")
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

            // The flag is set at impression as well as in onAdShowedFullScreenContent, whichever
            // the SDK reports first.
            InterstitialAdManager.isShowingBackAd = true

            InterstitialAdManager.backInterstitialAd =
                null // clear the ad not needed once displayed
            Log.d("interstitial_ad_log", "onAdImpression: called_from_back")
            onResult("on_impression")
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            InterstitialAdManager.isShowingBackAd = true
            Log.d("interstitial_ad_log", "onAdShowedFullScreenContent: called_from_back")
        }
    }
