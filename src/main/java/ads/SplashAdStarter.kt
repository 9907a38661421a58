package ads

import android.app.Activity
import app.ads.loadNativeAds
import app.billing2.BillingPrices
import app.config.AdConfig
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.splash.SplashFragment
import extensions.hide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger

/**
 * What the splash does once consent is settled (ConsentManager): start the progress; for a free
 * user load the splash interstitial and preload the onboarding native ads; then show the splash
 * native ad, or hide its container.
 */
class SplashAdStarter(private val fragment: SplashFragment, private val activity: Activity?) {
    fun showSplashAd() {
        try {
            // Any failure in the splash flow is logged instead of propagating.
            SplashFragment.startProgress(fragment)
            // Interstitial loading and preloading happen only without a purchase.
            if (!BillingPrices.ready) {
                InterstitialAdManager.loadInterstitial(activity!!, AdConfig.splashInterstitialId) {}
                CoroutineScope(Dispatchers.Main).launch { loadNativeAds((activity as MainActivity).adManager) }
            }
            // The native ad shows only when the live purchase value is exactly false.
            if (AdConfig.isFragmentActive(fragment) && BillingPrices.loading.value == false) {
                SplashFragment.showSplashAd(fragment)
            } else {
                fragment.core_ad_views.nativeAdContainer.hide()
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e, "Logger")
        }
    }
}
