/*
 * Handles app-open load results for an AppOpenAdManager. A loaded ad is stored on the owner with
 * its load time and given a paid-event listener. A load failure is only logged, and the stored ad
 * is left as it was.
 */
package ads

import android.util.Log

import app.listeners.CallbackDispatcher

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(val owner: AppOpenAdManager)
    : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        Log.d("app_open_ad_log", "onAdLoaded: Ad is loaded ${owner.adUnitId}")
        owner.appOpenAd = ad
        owner.loadTimeMillis = System.currentTimeMillis()
        ad.setOnPaidEventListener(CallbackDispatcher(ad, 23))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        Log.d("app_open_ad_log", "onAdFailedToLoad: due to: ${error.message}")
    }
}
