/*
 * Coroutine body that routes away from the weekly screen. On a first run it navigates with a
 * fromPremium flag in the arguments. Otherwise, the isFromSplash or isFromOnBoarding flags, or a
 * current destination labelled PremiumFragment, all lead to the same navigate call, and any other
 * case pops the back stack. Exceptions are logged, not rethrown.
 */
package app.premium

import androidx.core.os.bundleOf
import com.example.timewarpscan.ui.premium.PremiumWeeklyFragment
import extensions.navigateSafely
import extensions.popBackStackSafely
import kotlinx.coroutines.CoroutineScope
import logging.logException
import androidx.navigation.fragment.findNavController

/**
 * Leaves the weekly screen: to the first-run destination, to the home destination
 * when opened from splash, onboarding or the premium screen, otherwise back.
 */
class PremiumWeeklyRouteCoroutine(private val fragment: PremiumWeeklyFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // isFirstRun is only read here, so while it stays true, every exit from this screen
            // takes this branch.
            if (fragment.preferenceStore.isFirstRun()) {
                val navController = fragment.findNavController()
                val params = arrayOf<Pair<String, Any?>>(Pair("fromPremium", true))
                navController.navigateSafely(2131362834, 2131361907, bundleOf(*params))
            } else {
                val arguments = fragment.arguments
                if (arguments == null || !arguments.getBoolean("isFromSplash")) {
                    val arguments1 = fragment.arguments
                    if (arguments1 == null || !arguments1.getBoolean("isFromOnBoarding", false)) {
                        // A null back stack entry, destination or label makes this null, which
                        // never equals the string, so the back stack is popped.
                        val label = fragment.findNavController().currentBackStackEntry?.destination?.label
                        if (label == "PremiumFragment") {
                            fragment.findNavController().navigateSafely(2131362834, 2131361910)
                        } else {
                            fragment.findNavController().popBackStackSafely(2131362834)
                        }
                    } else {
                        fragment.findNavController().navigateSafely(2131362834, 2131361910)
                    }
                } else {
                    fragment.findNavController().navigateSafely(2131362834, 2131361910)
                }
            }
        } catch (e: Throwable) {
            logException(e, "Logger")
        }
    }
}
