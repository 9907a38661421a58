/*
 * Waits 150 ms and then, if the owner holds an app-open ad, marks it showing, attaches the
 * callbacks and shows it in currentActivity.
 */
package ads

import android.util.Log

import com.google.android.gms.ads.FullScreenContentCallback

import kotlinx.coroutines.delay

suspend fun showAppOpenAdJob(
    owner: AppOpenAdManager,
    callbacks: FullScreenContentCallback,
) {
    // Short pause before the ad is shown.
    delay(150L)
    if (owner.appOpenAd != null) {
        Log.d("app_open_ad_log", "show App Open:")
        AppOpenAdManager.isShowingAd = true
    }
    owner.appOpenAd?.fullScreenContentCallback = callbacks
    owner.currentActivity?.let { owner.appOpenAd?.show(it) }
}
