/*
 * A trial screen callback chosen by mode: mode 0 launches the exit routing coroutine on the main
 * dispatcher. Any other mode takes a Boolean purchase result and, only when it is true, logs two
 * analytics events and navigates away.
 */
package app.premium

import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.premium.PremiumTrialFragment
import extensions.logEvent
import extensions.navigateSafely
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController

/**
 * One-argument callback of the trial screen; [mode] 0 leaves the screen,
 * any other mode logs a completed purchase and navigates on.
 */
class PremiumTrialCallback(
    private val fragment: PremiumTrialFragment,
    private val mode: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                CoroutineScope(Dispatchers.Main).launch(block = PremiumTrialRouteCoroutine(fragment))
            }
            else -> {
                val purchased = p1 as Boolean
                if (purchased) {
                    fragment.logEvent("premium_purchased_from_" + MyApplication.purchaseSource)
                    // planPrice is cast to String, so a null or non-string value throws here, and
                    // the navigation below does not run.
                    fragment.logEvent("premium_bought_with_" + (fragment.planPrice as String))
                    fragment.findNavController().navigateSafely(2131362833, 2131361943)
                }
            }
        }
    }
}
