/*
 * Runs one of several filter-screen reactions chosen by kind, and as a Function0 it can be handed
 * wherever a no-argument callback is expected. Kind 0 shows a rewarded ad, but only while the
 * filter screen is current. Kinds 1 and 3 log events and show a capped interstitial whose
 * dismissal goes to FilterFragmentCallback with 0. Kind 2 closes the shared loading dialog and
 * launches filter selection. Any other kind launches selection only when a remote flag is off and
 * the filter screen is not current.
 */
package app.filters

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import app.config.AdConfig
import app.core.MyTargetLog
import logging.ErrorLogger
import app.config.RemoteConfigKeys
import ads.InterstitialAdManager
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.filters.FilterFragment

class FilterAdAction(
    val fragment: FilterFragment,
    val activity: FragmentActivity,
    val kind: Int
) : Function0<Unit> {

    /**
     * Takes the activity first and forwards to the primary constructor with fragment and activity
     * put back in its order.
     */
    constructor(activity: FragmentActivity, fragment: FilterFragment, kind: Int) : this(fragment, activity, kind)

    override fun invoke() {
        perform()
    }

    fun perform() {
        when (kind) {
            0 -> {
                val dest = fragment.findNavController().currentDestination
                // Filters are restored only while the current destination is the filter screen. Any
                // other destination, or none, does nothing.
                if (dest != null && dest.id == R.id.filterFragment) {
                    fragment.showRewardedAd(activity)
                }
            }
            // Kinds 1 and 3 differ only in the first event name logged before the same
            // interstitial call.
            1 -> {
                AdConfig.logEvent(fragment, "rewarded_failed_to_load")
                AdConfig.logEvent(fragment, "interstitial_ad_called")
                InterstitialAdManager.showAndLoadInterstitial(
                    activity = activity,
                    admobId = AdConfig.interstitialAdUnitId,
                    withCapping = true,
                    dismissCallback = FilterFragmentCallback(fragment, 0)
                )
            }
            2 -> {
                try {
                    // The dialog is touched only while the activity is neither finishing nor
                    // destroyed; any throwable from dismissing is logged and swallowed.
                    val alive = !activity.isFinishing && !activity.isDestroyed
                    if (alive) {
                        MyTargetLog.loadingDialog?.dismiss()
                        MyTargetLog.loadingDialog = null
                    }
                } catch (th: Throwable) {
                    ErrorLogger.log(th, "Logger")
                }
                // Selection launches in every case, whether the dialog was dismissed, skipped or
                // threw.
                FilterFragment.launchFilterSelection(fragment)
            }
            3 -> {
                AdConfig.logEvent(fragment, "rewarded_not_loaded")
                AdConfig.logEvent(fragment, "interstitial_ad_called")
                InterstitialAdManager.showAndLoadInterstitial(
                    activity = activity,
                    admobId = AdConfig.interstitialAdUnitId,
                    withCapping = true,
                    dismissCallback = FilterFragmentCallback(fragment, 0)
                )
            }
            else -> {
                // Every kind outside 0 to 3, such as 4 or -1, lands here; the cast throws
                // ClassCastException if the activity is not a MainActivity.
                val loadingDialogOnFilter = AdConfig.isConfigEnabled(
                    activity as MainActivity,
                    RemoteConfigKeys.loadingDialogOnFilterKey
                )
                // When the flag is on, this branch does nothing.
                if (!loadingDialogOnFilter) {
                    val dest1 = fragment.findNavController().currentDestination
                    // Unlike kind 0, this acts only when the destination is not the filter screen,
                    // including when there is none.
                    if (dest1 == null || dest1.id != R.id.filterFragment) {
                        FilterFragment.launchFilterSelection(fragment)
                        AdConfig.logEvent(fragment, "rewarded_ad_dismissed")
                    }
                }
            }
        }
    }
}
