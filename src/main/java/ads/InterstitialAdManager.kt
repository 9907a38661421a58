/*
 * Shows and preloads two separately cached interstitials, a main one and a back one, from shared
 * mutable state in a singleton. Each show call first checks gates: billing state, network and
 * config switches, and for the main ad also capping and a recent app-open ad. When an ad is
 * cached, the call waits briefly on a coroutine and shows it on the main thread. When none is
 * cached, it starts a load and re-enters itself once the load succeeds. Outcomes reach the caller
 * as reason strings, and the show callbacks clear the cached ad and reset the flags.
 */
package ads

import logging.ErrorLogger
import android.app.Activity
import android.util.Log
import app.billing2.BillingPrices
import app.core.MyTargetLog
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.core.MainActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.config.AdConfig
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object InterstitialAdManager {

    /**
     * Cached main ad, set to null in each of the main show callbacks, so a loaded ad object is
     * shown at most once.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Cached back ad, set to null the same way by the back show callbacks.
     */
    var backInterstitialAd: InterstitialAd? = null
    /**
     * Guards against a second concurrent main load; while it is true, showAndLoadInterstitial
     * refuses to show.
     */
    var isLoadingInterstitial = false
    /**
     * Guards against a second concurrent back load; the back show callbacks set it to false again.
     */
    var isLoadingBackAd = false
    /**
     * True from the moment a main show is scheduled until it shows or fails, which blocks a second
     * show during the delay.
     */
    var isShowingAd = false
    var isShowingBackAd = false

    /**
     * Shared with the rewarded-ad classes: false while an interstitial or rewarded ad is on screen
     * or a rewarded ad is loaded, true again after dismissal or failure.
     */
    var rewardedAdReady: Boolean = true

    /**
     * Epoch milliseconds of the last show or dismissal of either interstitial; while it is still
     * 0, secondsSince is large enough to pass any capping.
     */
    var lastShownTime = 0L
    // Minimum number of seconds between two interstitials
    var cappingSeconds = AdConfig.interstitialCapping

    /**
     * Preloads the back ad; impressionAction and failedAction go to BackAdLoadCallback as its
     * onLoaded and onFailure actions.
     */
    fun loadBackInterstitial(
        activity: Activity,
        impressionAction: () -> Unit,
        failedAction: () -> Unit
    ) {
        // No load for a premium user (BillingPrices.ready), without network, or when either config
        // switch is off.
        if (!BillingPrices.ready && AdConfig.isNetworkAvailable(activity) && AdConfig.backAdEnabled && AdConfig.interstitialEnabled) {
            // Only one back ad is cached or loading at a time; extra calls do nothing, so their
            // actions are dropped.
            if (backInterstitialAd == null && !isLoadingBackAd) {
                val adUnitId = AdConfig.backInterstitialId
                Log.d("interstitial_ad_log", "Loading back interstitial called with: $adUnitId")
                val adRequest = AdRequest.Builder().build()
                AdConfig.logEvent(
                    activity,
                    "inter_back_load_${MyApplication.pendingUrl.lowercase()}"
                )
                // Set before the asynchronous load starts, so a call arriving before its result is
                // ignored.
                isLoadingBackAd = true
                InterstitialAd.load(
                    activity,
                    adUnitId,
                    adRequest,
                    BackAdLoadCallback(
                        onFailure = { failedAction.invoke() },
                        onLoaded = { impressionAction.invoke() }
                    ))
            }
        } else if (!AdConfig.interstitialEnabled || !AdConfig.backAdEnabled) {
            // Reached only when a switch is off; a premium user or missing network returns without
            // a log.
            Log.d("interstitial_ad_log", "ad_failed_strategy_off")
        }
    }

    /**
     * Same as the full overload with a no-op failure action.
     */
    fun loadInterstitial(activity: Activity, adUnitId: String, next: () -> Unit) = loadInterstitial(activity, adUnitId, {}, next)

    /**
     * Starts a main load only when nothing is cached or loading; next and onFailed are passed to
     * AdLoadCallback together with the constant 0.
     */
    fun loadInterstitial(activity: Activity, adUnitId: String, onFailed: () -> Unit, next: () -> Unit) {
        if (!BillingPrices.ready && AdConfig.isNetworkAvailable(activity) && AdConfig.interstitialEnabled && interstitialAd == null && !isLoadingInterstitial) {
            Log.d("interstitial_ad_log", "Load interstitial called with: $adUnitId")
            val adRequest = AdRequest.Builder().build()
            AdConfig.logEvent(activity, "inter_load_${MyApplication.pendingUrl.lowercase()}")
            isLoadingInterstitial = true
            InterstitialAd.load(activity, adUnitId, adRequest, AdLoadCallback(next, 0, onFailed))

        }
    }

    /**
     * Shows the cached main ad or loads one first. dismissCallback receives on_dismissed,
     * on_failed_to_show, ad_is_null_loading_failed, or one of the reasons from the last branch.
     */
    fun showAndLoadInterstitial(
        activity: Activity,
        admobId: String,
        withCapping: Boolean = true,
        skipLoadingDialog: Boolean = false,
        dismissCallback: (String) -> Unit,
    ) {
        // While billing is still loading, no ad is shown and the caller continues as if one had
        // been dismissed.
        if (BillingPrices.loading.value == true) {
            dismissCallback.invoke("on_dismissed")
            return
        }

        Log.d("InterAdId", "showAndLoadInterstitial id->: $admobId")

        // With capping, the floor is 10 s: a configured 5 gives 10 and 30 stays 30. Without
        // capping, the value is 0.
        cappingSeconds = if (withCapping) { if (AdConfig.interstitialCapping < 10) { 10 } else { AdConfig.interstitialCapping } } else { 0 }
        // skipLoadingDialog also skips both time checks, the capping and the 10 s since the last
        // app-open ad. Billing loading must be exactly false, so a null value falls to the else
        // branch.
        if (BillingPrices.loading.value == false && AdConfig.isNetworkAvailable(activity) && (skipLoadingDialog || secondsSince(lastShownTime) > cappingSeconds) && !isShowingAd && !isLoadingInterstitial && (skipLoadingDialog || secondsSince(AppOpenAdManager.lastShownTime) > 10) && AdConfig.interstitialEnabled) {
            if (interstitialAd != null) {
                // The dialog needs a MainActivity; from another activity the cast throws, the
                // error is logged, and the ad still shows.
                try { if (skipLoadingDialog.not()) MyTargetLog.showLoadingDialog(activity as MainActivity, null) } catch (e: Throwable) { ErrorLogger.log(e, "Logger") }
                isShowingAd = true
                CoroutineScope(Dispatchers.IO).launch {
                    // timerAds is read as milliseconds, and 0 falls back to 600 ms, so with
                    // timerAds 0 the ad appears about 0.6 s after the dialog.
                    delay(if (AdConfig.timerAds.toLong() == 0L) 600 else AdConfig.timerAds.toLong())
                    withContext(Dispatchers.Main) {
                        AdConfig.logEvent(activity, "inter_show_${MyApplication.pendingUrl.lowercase()}")
                        interstitialAd?.show(activity)
                        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdFailedToShowFullScreenContent(ad: AdError) {
                                Log.d("interstitial_ad_log", ad.code.toString())
                                // Clearing the ad and isShowingAd lets the next call load a fresh
                                // one.
                                interstitialAd = null
                                rewardedAdReady = true
                                isShowingAd = false
                                // The dialog is dismissed only while the activity is alive; a
                                // throw is logged and the failure is still reported.
                                try { if (!activity.isFinishing && !activity.isDestroyed) { MyTargetLog.loadingDialog?.let { it.dismiss(); MyTargetLog.loadingDialog = null } } } catch (e: Throwable) { ErrorLogger.log(e, "Logger") }
                                dismissCallback.invoke("on_failed_to_show")
                            }
                            // Recording the time here starts capping when the ad appears; the
                            // later dismissal records it again.
                            override fun onAdShowedFullScreenContent() { interstitialAd = null; isShowingAd = false; lastShownTime = Calendar.getInstance().timeInMillis; rewardedAdReady = false; Log.d("interstitial_ad_log", "on_show") }
                            // After dismissal, the next main ad is preloaded with
                            // backInterstitialId and a no-op next, and then the caller continues.
                            override fun onAdDismissedFullScreenContent() { interstitialAd = null; Log.d("interstitial_ad_log", "on_dismissed"); lastShownTime = Calendar.getInstance().timeInMillis; isShowingAd = false; rewardedAdReady = true; loadInterstitial(activity, AdConfig.backInterstitialId) {}; dismissCallback.invoke("on_dismissed") }
                        }
                        // Each paid event forwards the ad value to
                        // AdConfig.logAdImpressionToFirebase.
                        interstitialAd?.setOnPaidEventListener { adValue ->
                            AdConfig.logAdImpressionToFirebase(adValue, interstitialAd, activity, "Interstitial")
                        }
                    }
                }
            } else {
                // No ad is cached, so load one and re-enter this method once it arrives; a failed
                // load is reported to the caller. admobId is only logged and passed along; the load
                // always uses backInterstitialId.
                if (!isLoadingInterstitial) { loadInterstitial(activity, AdConfig.backInterstitialId, { dismissCallback.invoke("ad_is_null_loading_failed") }) { showAndLoadInterstitial(activity, admobId, withCapping, skipLoadingDialog, dismissCallback) } }
                // No ad is on screen yet, so any leftover loading dialog is closed while the load
                // runs.
                try { if (skipLoadingDialog.not() && !activity.isFinishing && !activity.isDestroyed) { MyTargetLog.loadingDialog?.let { it.dismiss(); MyTargetLog.loadingDialog = null } } } catch (e: Throwable) { ErrorLogger.log(e, "Logger") }
                isShowingAd = false
            }
        } else {
            // A load in flight is reported alone; the checks below are not reached.
            if (isLoadingInterstitial) { dismissCallback.invoke("ad_is_null_loading_failed"); return }
            // The remaining reasons are checked in a fixed order (network, premium, capping,
            // already showing, recent app-open ad, switch off), so the caller gets only the first
            // that applies.
            if (AdConfig.isNetworkAvailable(activity).not()) {
                Log.d("interstitial_ad_log", "network_error_failed")
                try { if (!activity.isFinishing && !activity.isDestroyed) { MyTargetLog.loadingDialog?.let { it.dismiss(); MyTargetLog.loadingDialog = null } } } catch (e: Throwable) { ErrorLogger.log(e, "Logger") }
                dismissCallback.invoke("network_error_failed")
            } else if (BillingPrices.ready) { Log.d("interstitial_ad_log", "is_premium_failed"); dismissCallback.invoke("is_premium_failed") }
            else if (secondsSince(lastShownTime) <= cappingSeconds) { Log.d("interstitial_ad_log", "inter_capping_failed"); dismissCallback.invoke("inter_capping_failed") }
            else if (isShowingAd) { Log.d("interstitial_ad_log", "already_showing_ad_failed"); dismissCallback.invoke("already_showing_ad_failed") }
            else if (secondsSince(AppOpenAdManager.lastShownTime) <= 10) { dismissCallback.invoke("app_open") }
            else if (!AdConfig.interstitialEnabled) dismissCallback.invoke("ad_failed_strategy_off")
        }
    }

    /**
     * Shows the cached back ad, loading it first when none is cached. Unlike the main ad, it has
     * no capping or app-open check, and withCapping is only forwarded when re-entering after a
     * load.
     */
    fun showBackInterstitial(activity: Activity, withCapping: Boolean, skipLoadingDialog: Boolean, dismissCallback: (String) -> Unit) {
        // Same billing shortcut as the main ad.
        if (BillingPrices.loading.value == true) { dismissCallback.invoke("on_dismissed"); return }

        // Only billing state, network and interstitialEnabled gate the show; backAdEnabled is
        // checked inside loadBackInterstitial.
        if (BillingPrices.loading.value == false && AdConfig.isNetworkAvailable(activity) && AdConfig.interstitialEnabled) {
            if (backInterstitialAd != null) {
                // Same MainActivity cast as the main ad; a throw is logged and the ad still shows.
                try { if (skipLoadingDialog.not()) MyTargetLog.showLoadingDialog(activity as MainActivity, null) } catch (e: Throwable) { ErrorLogger.log(e, "Logger") }
                isShowingBackAd = true
                CoroutineScope(Dispatchers.IO).launch {
                    // Fixed 600 ms delay; timerAds does not apply to the back ad.
                    delay(600)
                    withContext(Dispatchers.Main) {
                        AdConfig.logEvent(activity, "inter_show_${MyApplication.pendingUrl.lowercase()}")
                        backInterstitialAd?.show(activity)

                        backInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdFailedToShowFullScreenContent(ad: AdError) {
                                Log.d("interstitial_ad_log", ad.code.toString())
                                // After a failed show, the only path to dismissCallback here is
                                // the reload's failure action, which reports
                                // ad_failed_strategy_off.
                                backInterstitialAd = null; rewardedAdReady = true; isLoadingBackAd = false; isShowingBackAd = false
                                loadBackInterstitial(activity, {}, { dismissCallback.invoke("ad_failed_strategy_off") })
                                try { if (!activity.isFinishing && !activity.isDestroyed) { MyTargetLog.loadingDialog?.let { it.dismiss(); MyTargetLog.loadingDialog = null } } } catch (e: Throwable) { ErrorLogger.log(e, "Logger") }
                            }
                            override fun onAdShowedFullScreenContent() {
                                // The next back ad starts loading as soon as this one shows, so
                                // one can be cached by the next call.
                                backInterstitialAd = null; isLoadingBackAd = false; isShowingBackAd = false; lastShownTime = Calendar.getInstance().timeInMillis; rewardedAdReady = false
                                loadBackInterstitial(activity, {}, { dismissCallback.invoke("ad_failed_strategy_off") })
                                Log.d("interstitial_ad_log", "on_show")
                            }
                            override fun onAdDismissedFullScreenContent() {
                                // No reload here, since one already started in
                                // onAdShowedFullScreenContent.
                                Log.d("interstitial_ad_log", "on_dismissed"); backInterstitialAd = null; rewardedAdReady = true; isLoadingBackAd = false; isShowingBackAd = false; lastShownTime = Calendar.getInstance().timeInMillis
                                dismissCallback.invoke("on_dismissed")
                            }
                        }
                        backInterstitialAd?.setOnPaidEventListener { adValue -> AdConfig.logAdImpressionToFirebase(adValue, backInterstitialAd, activity, "Interstitial") }
                    }
                }
            } else {
                if (!isLoadingBackAd) {
                    // First use: load, then show via the action that BackAdLoadCallback receives
                    // as impressionTask; a failed load is reported to the caller.
                    loadBackInterstitial(activity, { showBackInterstitial(activity, withCapping, skipLoadingDialog, dismissCallback) }, { dismissCallback.invoke("ad_is_null_loading_failed") })
                } else {
                    // A back load is already running, so the caller is told at once instead of
                    // waiting for it.
                    try { if (!activity.isFinishing && !activity.isDestroyed) { MyTargetLog.loadingDialog?.let { it.dismiss(); MyTargetLog.loadingDialog = null } } } catch (e: Throwable) { ErrorLogger.log(e, "Logger") }
                    dismissCallback.invoke("ad_is_null_loading_failed")
                }
                isShowingBackAd = false
            }
        } else {
            // The remaining reasons are checked in the order network, premium, already showing.
            if (isLoadingBackAd) { dismissCallback.invoke("ad_is_null_loading_failed"); return }
            if (AdConfig.isNetworkAvailable(activity).not()) {
                Log.d("interstitial_ad_log", "network_error_failed_from_back")
                try { if (!activity.isFinishing && !activity.isDestroyed) { MyTargetLog.loadingDialog?.let { it.dismiss(); MyTargetLog.loadingDialog = null } } } catch (e: Throwable) { ErrorLogger.log(e, "Logger") }
                dismissCallback.invoke("network_error_failed")
            } else if (BillingPrices.ready) { Log.d("interstitial_ad_log", "is_premium_failed_from_back"); dismissCallback.invoke("is_premium_failed") }
            else if (isShowingBackAd) { Log.d("interstitial_ad_log", "already_showing_ad_failed_from_back"); dismissCallback.invoke("already_showing_ad_failed") }
        }
    }

    // Whole seconds elapsed since the given epoch time in milliseconds
    // Other forms the screens call showAndLoadInterstitial by.
    fun showAndLoadInterstitialWithDefaults(activity: Activity, admobId: String, withCapping: Boolean = true, onAdClosed: (String) -> Unit) =
        showAndLoadInterstitial(activity, admobId, withCapping, false, onAdClosed)

    fun showInterstitial(activity: Activity, admobId: String, dismissCallback: (String) -> Unit) =
        showAndLoadInterstitial(activity, admobId, dismissCallback = dismissCallback)

    fun showAndLoadInterstitial(activity: Activity, admobId: String, action: (String) -> Any?) =
        showAndLoadInterstitial(activity, admobId, dismissCallback = { action(it) })

    /**
     * Truncates toward zero: a gap of 10 999 ms gives 10, which does not pass a 10 s capping
     * because the checks need more than 10.
     */
    fun secondsSince(since: Long): Int {
        val diff = Calendar.getInstance().timeInMillis - since
        return TimeUnit.MILLISECONDS.toSeconds(diff).toInt()
    }
}
