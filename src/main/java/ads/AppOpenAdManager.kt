/*
 * Loads and shows an app open ad when the process comes back to the foreground. Construction
 * registers the instance for activity callbacks and process lifecycle events. The activity
 * callbacks keep currentActivity pointing at the last started, resumed or paused activity other
 * than the ad activity. On ON_START, onStart runs a chain of guards and then showAdIfAvailable,
 * which either shows the cached ad on the main thread or starts a fresh load through fetchAd.
 * isShowingAd and lastShownTime live in the companion object, so every instance shares them.
 */
package ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.billing2.BillingPrices
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.core.MainActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import app.config.AdConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppOpenAdManager(val application: MyApplication) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    var appOpenAd: AppOpenAd? = null
    var loadCallback: AppOpenLoadCallback? = null;
    var currentActivity: Activity? = null
    var adView: View? = null;
    var resumedActivity: Activity? = null
    /**
     * Compared with the clock to decide whether appOpenAd is stale; this class only reads it.
     */
    var loadTimeMillis: Long = 0


    val adUnitId = AdConfig.appOpenAdId

    companion object {
        /**
         * Set to true here just before the show is posted; no code in this class sets it back to
         * false.
         */
        var isShowingAd = false;

        /**
         * Read by onStart to space app open ads apart; nothing in this class writes it.
         */
        var lastShownTime: Long = 0L;
    }

    /**
     * Without this registration, neither currentActivity nor onStart would ever update.
     */
    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun fetchAd() {
        if (!AdConfig.isAppOpenEnabled) {
            Log.d("app_open_ad_log", "App Open App Disabled");
            return;
        }


        // While BillingPrices.ready is true, no load is made.
        if (BillingPrices.ready) return
        // a loaded ad is reused for up to four hours
        if (appOpenAd != null && System.currentTimeMillis() - loadTimeMillis < 3600000 * 4) return

        // The callback is kept in a field, and each load that passes the guards gets a new one.
        loadCallback = AppOpenLoadCallback(this);

        // A failure thrown by the load call is only logged; appOpenAd and loadTimeMillis stay as
        // they were.
        try {
            val request = AdRequest.Builder().build()
            AppOpenAd.load(application, adUnitId, request, 1, loadCallback!!)
        } catch (e: Exception) {
            Log.d("app_open_ad_log", "fetchAd: ${e.message}")
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Activities whose localClassName equals the ad activity name are skipped, so
        // currentActivity keeps the app screen underneath while an ad is on top.
        if (!activity.localClassName.equals("com.google.android.gms.ads.AdActivity")) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (!activity.localClassName.equals("com.google.android.gms.ads.AdActivity")) {
            currentActivity = activity
        }
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {
        if (!activity.localClassName.equals("com.google.android.gms.ads.AdActivity")) {
            currentActivity = activity
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Any destroyed activity clears the field, not only the current one, until the next start
        // or resume sets it again.
        currentActivity = null
    }

    /**
     * Runs when the whole process moves to the foreground, not once per activity, and goes on only
     * when currentActivity is a MainActivity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (BillingPrices.ready)
            return;

        if (InterstitialAdManager.isShowingAd)
            return;

        if (!(currentActivity is MainActivity)) {
            return;
        }

        Log.d("app_open_ad_log", "onStart")

        if (!AdConfig.isAppOpenEnabled) {
            Log.d("app_open_ad_log", "App Open App Disabled");
            return;
        }


        if (!AdConfig.canShowAds(application))
            return;


        // An app open ad also needs InterstitialAdManager.rewardedAdReady to be true and no
        // interstitial on screen.
        if (BillingPrices.ready || InterstitialAdManager.isShowingAd || !InterstitialAdManager.rewardedAdReady) return

        // The gap must be strictly exceeded. With appOpenAdGap 30, a secondsSince result of 30
        // skips the ad and 31 lets it through.
        if (InterstitialAdManager.secondsSince(lastShownTime) <= AdConfig.appOpenAdGap) return

        // no app open ad while one of these screens is current
        val sessnCount = MyApplication.sessionCount
        if (sessnCount == 2131362951 ||
            sessnCount == 2131362783 ||
            sessnCount == 2131362827 ||
            sessnCount == 2131362833 ||

            sessnCount == 2131362826 ||
            sessnCount == 2131362834 ||
            sessnCount == 2131361801
        ) {
            return;
        }


        showAdIfAvailable()
    }


    private fun showAdIfAvailable() {
        Log.d("appopen_ad_log", "showAdIfAvailable: called");


        // 3600000 * 4 is 14,400,000 ms. An ad loaded at 0 ms counts as stale from 14,400,000 ms
        // on, the same limit fetchAd uses to decide that a reload is due.
        if (isShowingAd || appOpenAd == null || System.currentTimeMillis() - loadTimeMillis >= 3600000 * 4) {
            Log.d("app_open_ad_log", "Can not show ad.")
            fetchAd();
            return
        }
        val callback = AdEventRelay(this, 0)
        // The activity check comes before isShowingAd is set, so a missing activity leaves the
        // flag untouched.
        currentActivity ?: return
        isShowingAd = true

        // The show runs in a coroutine on the main thread and reads currentActivity again there,
        // skipping show if it has become null.
        CoroutineScope(Dispatchers.Main).launch {
            appOpenAd?.fullScreenContentCallback = callback
            currentActivity?.let { appOpenAd?.show(it) }
        }

    }
}
