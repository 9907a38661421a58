/*
 * Receives the back interstitial load result and records it in InterstitialAdManager. Both
 * outcomes clear isLoadingBackAd and set backInterstitialAd, to the ad or to null, before the
 * caller's callback runs, so that callback already sees the new state.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class BackAdLoadCallback(
    private val onFailure: () -> Unit,
    private val onLoaded: () -> Unit
) : InterstitialAdLoadCallback() {
    // Called when the interstitial ad load fails
    override fun onAdFailedToLoad(adError: LoadAdError) {
        InterstitialAdManager.backInterstitialAd = null;
        InterstitialAdManager.isLoadingBackAd = false
        Log.d("interstitial_ad_log", "Back Ad failed to load due to: " + adError.message)
        onFailure.invoke()
    }

    // Called when the interstitial ad is successfully loaded
    override fun onAdLoaded(ad: InterstitialAd) {
        Log.d("interstitial_ad_log", "Back Ad is loaded.")
        InterstitialAdManager.backInterstitialAd = ad;
        InterstitialAdManager.isLoadingBackAd = false
        onLoaded()
    }
}
