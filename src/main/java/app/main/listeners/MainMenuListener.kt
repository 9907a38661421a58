/*
 * Handles bottom navigation taps and banner ad revenue. A tap that passes the time gate updates
 * the shared timestamp, logs a click event and shows an interstitial. That interstitial is given a
 * MainActivityActions of kind 2 to 5 as its dismiss callback, which does the navigation. Paid ad
 * events go to the Tenjin SDK along with the banner view.
 */
package app.main.listeners

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import ads.InterstitialAdManager
import app.config.AdConfig.interstitialAdId
import com.example.timewarpscan.R
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class MainMenuListener(private val activity: MainActivity) : OnPaidEventListener, NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val currentTime = System.currentTimeMillis()
        // Ignore taps that come too quickly after the previous one
        if (currentTime - activity.lastAdTimestamp >= activity.requestCode) {
            activity.lastAdTimestamp = currentTime
            // An item id not listed below still uses up the gate and returns true.
            when (item.itemId) {
                R.id.trendingFragment -> {
                    // The cached native ad is cleared when going to trending, filters or settings.
                    // The saved tab leaves it in place.
                    SaveFileFragment.cachedNativeAd = null
                    activity.logEvent("trending_clk_from_bottom_bar")
                    // The navigation itself is left to the dismiss callback, kind 2, which leads
                    // to trending.
                    InterstitialAdManager.showAndLoadInterstitial(activity, interstitialAdId, dismissCallback = MainActivityActions(activity, 2))
                }
                R.id.filterFragment -> {
                    SaveFileFragment.cachedNativeAd = null
                    activity.logEvent("filters_clk_from_bottom_bar")
                    InterstitialAdManager.showAndLoadInterstitial(activity, interstitialAdId, dismissCallback = MainActivityActions(activity, 3))
                }
                R.id.savedImagesDetailFragment -> {
                    activity.logEvent("saved_clk_from_bottom_bar")
                    InterstitialAdManager.showAndLoadInterstitial(activity, interstitialAdId, dismissCallback = MainActivityActions(activity, 4))
                }
                R.id.settingsFragment -> {
                    SaveFileFragment.cachedNativeAd = null
                    activity.logEvent("setting_clk_from_bottom_bar")
                    InterstitialAdManager.showAndLoadInterstitial(activity, interstitialAdId, dismissCallback = MainActivityActions(activity, 5))
                }
            }
            return true
        }
        return false
    }

    override fun onPaidEvent(value: AdValue) {
        val tenjinSdk = MyApplication.tenjinSdk
        // With no Tenjin instance set, the revenue event is dropped.
        tenjinSdk?.eventAdImpressionAdMob(value, activity.bannerAdView)
    }
}
