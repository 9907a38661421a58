/*
 * Returns a suspend block that does nothing unless the fragment has an activity. When it does, the
 * block adds the back callback tied to the view lifecycle, hides the system bars through navigator
 * when one is set, and then either loads the native ads or hides both ad containers.
 */
package app.language

import app.billing2.BillingPrices
import app.config.AdConfig
import views.ViewUtils
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.language.LanguageFragment
import kotlinx.coroutines.CoroutineScope

/** Registers back handling, applies the insets controller and decides whether the native ads load. */
fun LanguageSetupCoroutine(fragment: LanguageFragment): suspend CoroutineScope.() -> Unit = {
    with(fragment) {
        activity?.let { activity ->
            activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, adapterHolder)
            navigator?.let { ViewUtils.hideSystemBars(it) }
            // Ads are considered only when they are enabled for this fragment and
            // BillingPrices.ready is false; otherwise both containers are hidden.
            if (AdConfig.isAdsEnabled(fragment) && !BillingPrices.ready) {
                // A bundle without the key reads false and takes the first branch. As a result,
                // ads are hidden here only when arguments is null and MainActivity.isAdLoading is
                // true; every other combination loads them.
                if (arguments?.getBoolean("isFromSettings") == false || !MainActivity.isAdLoading) {
                    showNativeAdIfEnabled()
                } else {
                    if (arguments?.getBoolean("isFromSettings") == true) {
                        showNativeAdIfEnabled()
                    } else {
                        ViewUtils.hide(binding.nativeAdContainerTop)
                        ViewUtils.hide(binding.nativeAdContainerBottom)
                    }
                }
            } else {
                ViewUtils.hide(binding.nativeAdContainerTop)
                ViewUtils.hide(binding.nativeAdContainerBottom)
            }
        }
    }
}
