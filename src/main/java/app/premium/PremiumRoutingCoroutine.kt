/*
 * Chooses where to leave the premium screen. Premium users go to bottom navigation with
 * fromPremium set, and splash or onboarding arrivals go to permissions. Otherwise the back stack
 * label decides between permissions and popping back. Any exception from these calls is caught and
 * logged.
 */
package app.premium

import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.premium.PremiumFragmentPager
import app.config.AdConfig
import logging.ErrorLogger

suspend fun PremiumFragmentPager.PremiumRoutingCoroutine(pager: PremiumFragmentPager) {
    try {
        // isPremium is checked first, so a premium user arriving from splash still goes to bottom
        // navigation.
        if (pager.pref.isPremium()) {
            AdConfig.navigate(pager.findNavController(), R.id.premiumFragment, R.id.action_premiumFragment_to_bottomNavigation, bundleOf(Pair("fromPremium", true)))
        } else if (pager.arguments?.getBoolean("isFromSplash") == true) {
            AdConfig.navigate(pager.findNavController(), R.id.premiumFragment, R.id.action_premiumFragment_to_permissionsFragment)
        } else {
            if (pager.arguments?.getBoolean("isFromOnBoarding", false) != true) {
                // This is an exact string match on the current entry's destination label; a null
                // entry or label does not match and leads to popping.
                if (pager.findNavController().currentBackStackEntry?.destination?.label == "PremiumFragment") {
                    AdConfig.navigate(pager.findNavController(), R.id.premiumFragment, R.id.action_premiumFragment_to_permissionsFragment)
                } else {
                    AdConfig.popBackStack(pager.findNavController(), R.id.premiumFragment)
                }
            } else {
                AdConfig.navigate(
                    pager.findNavController(),
                    R.id.premiumFragment,
                    R.id.action_premiumFragment_to_permissionsFragment
                )
            }
        }
    } catch (e: Throwable) {
        ErrorLogger.log(e, "Logger")
    }
}
