/*
 * Coroutine body that routes away from the trial screen. A first run is marked done and navigates
 * with a fromPremium flag in the arguments. Otherwise, an isFromSplash or isFromOnBoarding
 * argument, or a current destination labelled PremiumFragment, leads to the same navigate call,
 * and any other case pops the back stack. Exceptions are logged, not rethrown.
 */
package app.premium

import androidx.core.os.bundleOf
import com.example.timewarpscan.ui.premium.PremiumTrialFragment
import extensions.navigateSafely
import extensions.popBackStackSafely
import kotlinx.coroutines.CoroutineScope
import logging.logException
import androidx.navigation.fragment.findNavController

/**
 * Leaves the trial screen: to the first-run destination, to the home destination
 * when opened from splash, onboarding or the premium screen, otherwise back.
 */
class PremiumTrialRouteCoroutine(private val fragment: PremiumTrialFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (fragment.prefs.isFirstRun()) {
                // The flag is set before navigating, so later exits skip this branch even if the
                // navigation below throws.
                fragment.prefs.setFirstRunDone()
                val navController = fragment.findNavController()
                val params = arrayOf<Pair<String, Any?>>(Pair("fromPremium", true))
                navController.navigateSafely(2131362833, 2131361941, bundleOf(*params))
            } else {
                val arguments = fragment.arguments
                // A missing arguments bundle counts as false for both flags, and getBoolean
                // without a default also returns false for an absent key.
                if (arguments == null || !arguments.getBoolean("isFromSplash")) {
                    val arguments1 = fragment.arguments
                    if (arguments1 == null || !arguments1.getBoolean("isFromOnBoarding", false)) {
                        val label = fragment.findNavController().currentBackStackEntry?.destination?.label
                        if (label == "PremiumFragment") {
                            fragment.findNavController().navigateSafely(2131362833, 2131361943)
                        } else {
                            fragment.findNavController().popBackStackSafely(2131362833)
                        }
                    } else {
                        fragment.findNavController().navigateSafely(2131362833, 2131361943)
                    }
                } else {
                    fragment.findNavController().navigateSafely(2131362833, 2131361943)
                }
            }
        } catch (e: Throwable) {
            logException(e, "Logger")
        }
    }
}
