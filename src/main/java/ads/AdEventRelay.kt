/*
 * Forwards Google Mobile Ads full-screen content events to a target chosen by the integer kind.
 * Kind 0 treats the target as an AppOpenAdManager and handles the event here. Kinds 1 to 5 cast
 * the target to a mediation, network or partner ad and call that ad's listener. If kind and target
 * don't match, the cast throws ClassCastException. For app-open ads, showing sets static showing
 * flags on AppOpenAdManager and InterstitialAdManager and shows the bottom banner view, while
 * dismissal or a failed show clears the stored ad, resets flags and calls fetchAd.
 */
package ads

import android.util.Log
import android.view.View

import com.example.timewarpscan.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import mediation.MediationFullScreenAd
import mediation.MediationVideoAd
import network.NetworkFullScreenAd
import network.NetworkVideoAd
import partner.PartnerFullScreenAd
import partner.PartnerVideoAd

import java.util.Calendar

// Forwards full-screen ad events; kind selects the type of target.
class AdEventRelay(val target: Any, val kind: Int)
    : FullScreenContentCallback() {

    /**
     * Kind 0 skips super and goes to dismissAppOpen, and kinds 1 to 5 each map to one fixed ad
     * type. Any other value, such as 6 or a negative number, is cast to PartnerVideoAd.
     */
    override fun onAdDismissedFullScreenContent() = when (kind) {
        0 -> dismissAppOpen(target as AppOpenAdManager)
        1 -> { super.onAdDismissedFullScreenContent(); (target as MediationFullScreenAd).listener.onAdClosed() }
        2 -> { super.onAdDismissedFullScreenContent(); (target as MediationVideoAd).listener.onAdClosed() }
        3 -> { super.onAdDismissedFullScreenContent(); (target as NetworkFullScreenAd).listener.onAdClosed() }
        4 -> { super.onAdDismissedFullScreenContent(); (target as NetworkVideoAd).listener.onAdClosed() }
        5 -> { super.onAdDismissedFullScreenContent(); (target as PartnerFullScreenAd).listener.onAdClosed() }
        else -> { super.onAdDismissedFullScreenContent(); (target as PartnerVideoAd).listener.onAdClosed() }
    }

    /**
     * For kind 0 the failed ad is dropped, only AppOpenAdManager's flag is cleared, and fetchAd
     * asks for a new ad. The trailing Unit makes that branch's type Unit. The other kinds pass the
     * AdError's code and its toString text to the listener.
     */
    override fun onAdFailedToShowFullScreenContent(e: AdError) = when (kind) {
        0 -> { super.onAdFailedToShowFullScreenContent(e)
               Log.d("app_open_ad_log", "onAdFailedToShowFullScreenContent: due to: ${e.message}")
               val mgr = target as AppOpenAdManager
               mgr.appOpenAd = null
               AppOpenAdManager.isShowingAd = false
               mgr.fetchAd(); Unit }
        1 -> { super.onAdFailedToShowFullScreenContent(e); (target as MediationFullScreenAd).listener.onAdFailedToShow(e.code, e.toString()) }
        2 -> { super.onAdFailedToShowFullScreenContent(e); (target as MediationVideoAd).listener.onAdFailedToShow(e.code, e.toString()) }
        3 -> { super.onAdFailedToShowFullScreenContent(e); (target as NetworkFullScreenAd).listener.onAdFailedToShow(e.code, e.toString()) }
        4 -> { super.onAdFailedToShowFullScreenContent(e); (target as NetworkVideoAd).listener.onAdFailedToShow(e.code, e.toString()) }
        5 -> { super.onAdFailedToShowFullScreenContent(e); (target as PartnerFullScreenAd).listener.onAdFailedToShow(e.code, e.toString()) }
        else -> { super.onAdFailedToShowFullScreenContent(e); (target as PartnerVideoAd).listener.onAdFailedToShow(e.code, e.toString()) }
    }

    /**
     * Kind 0 goes to showAppOpen without calling super.
     */
    override fun onAdShowedFullScreenContent() = when (kind) {
        0 -> showAppOpen(target as AppOpenAdManager)
        1 -> { super.onAdShowedFullScreenContent(); (target as MediationFullScreenAd).listener.onAdOpened() }
        2 -> { super.onAdShowedFullScreenContent(); (target as MediationVideoAd).listener.onAdOpened() }
        3 -> { super.onAdShowedFullScreenContent(); (target as NetworkFullScreenAd).listener.onAdOpened() }
        4 -> { super.onAdShowedFullScreenContent(); (target as NetworkVideoAd).listener.onAdOpened() }
        5 -> { super.onAdShowedFullScreenContent(); (target as PartnerFullScreenAd).listener.onAdOpened() }
        else -> { super.onAdShowedFullScreenContent(); (target as PartnerVideoAd).listener.onAdOpened() }
    }

    /**
     * App-open impressions are only logged, and the trailing Unit keeps the branch type Unit.
     */
    override fun onAdImpression() = when (kind) {
        0 -> { super.onAdImpression(); Log.d("app_open_ad_log", "onAdImpression: called"); Unit }
        1 -> { super.onAdImpression(); (target as MediationFullScreenAd).listener.onAdImpression() }
        2 -> { super.onAdImpression(); (target as MediationVideoAd).listener.onAdImpression() }
        3 -> { super.onAdImpression(); (target as NetworkFullScreenAd).listener.onAdImpression() }
        4 -> { super.onAdImpression(); (target as NetworkVideoAd).listener.onAdImpression() }
        5 -> { super.onAdImpression(); (target as PartnerFullScreenAd).listener.onAdImpression() }
        else -> { super.onAdImpression(); (target as PartnerVideoAd).listener.onAdImpression() }
    }

    /**
     * Kinds 1 and 2 have no branch here, so their clicks only call super and are not forwarded.
     * Kind 6 is matched explicitly, and any other unlisted kind also stops at super.
     */
    override fun onAdClicked() = when (kind) {
        0 -> { super.onAdClicked(); Log.d("app_open_ad_log", "onAdClicked: called"); Unit }
        3 -> { super.onAdClicked(); (target as NetworkFullScreenAd).listener.onAdClicked() }
        4 -> { super.onAdClicked(); (target as NetworkVideoAd).listener.onAdClicked() }
        5 -> { super.onAdClicked(); (target as PartnerFullScreenAd).listener.onAdClicked() }
        6 -> { super.onAdClicked(); (target as PartnerVideoAd).listener.onAdClicked() }
        else -> super.onAdClicked()
    }

    // ———————————— AppOpen callbacks ————————————
    private fun dismissAppOpen(mgr: AppOpenAdManager) {
        // The ad and both static flags are reset before any view work, so a view exception caught
        // below cannot leave them set.
        Log.d("app_open_ad_log", "onAdDismissedFullScreenContent: called")
        mgr.appOpenAd = null
        AppOpenAdManager.isShowingAd = false
        InterstitialAdManager.isShowingAd = false
        try {
            // The banner is hidden only while the activity saved in showAppOpen is neither
            // finishing nor destroyed.
            if (mgr.adView != null && mgr.resumedActivity != null &&
                mgr.resumedActivity?.isFinishing == false &&
                mgr.resumedActivity?.isDestroyed == false
            ) mgr.adView?.visibility = View.GONE
        } catch (e: Exception) {
            // If that fails, the banner is looked up again by R.id.layout_banner_bottom in
            // currentActivity. It is hidden only if resumedActivity is still alive.
            try {
                if (mgr.resumedActivity?.isFinishing == false &&
                    mgr.resumedActivity?.isDestroyed == false
                ) {
                    mgr.adView = mgr.currentActivity?.findViewById(R.id.layout_banner_bottom)
                    mgr.adView?.visibility = View.GONE
                }
            } catch (e1: Exception) {
                // The second failure is printed and not rethrown, so fetchAd and the timestamp
                // below still run.
                e1.printStackTrace()
            }
        }
        // lastShownTime stores the wall-clock millis of the dismissal, not of the moment the ad
        // appeared.
        mgr.fetchAd()
        AppOpenAdManager.lastShownTime = Calendar.getInstance().timeInMillis
    }

    private fun showAppOpen(mgr: AppOpenAdManager) {
        Log.d("app_open_ad_log", "onAdShowedFullScreenContent: called")
        // Both flags stay true until dismissAppOpen resets them, and a failed show resets only
        // AppOpenAdManager's flag.
        InterstitialAdManager.isShowingAd = true
        AppOpenAdManager.isShowingAd = true
        try {
            // resumedActivity is saved at show time, so dismissAppOpen checks this same activity
            // even if currentActivity changes later.
            mgr.resumedActivity = mgr.currentActivity
            // The banner is made VISIBLE while the ad is up, and any exception is printed while
            // the flags set above stay true.
            mgr.adView = mgr.currentActivity?.findViewById(R.id.layout_banner_bottom)
            if (mgr.adView != null && mgr.resumedActivity != null &&
                mgr.resumedActivity?.isFinishing == false &&
                mgr.resumedActivity?.isDestroyed == false
            ) mgr.adView?.visibility = View.VISIBLE
        } catch (e: Exception) { e.printStackTrace() }
    }
}
