package app.premium

import com.example.timewarpscan.ui.premium.PremiumTrialFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import extensions.show

/** Shows the close button of the trial screen after a short delay. */
class PremiumTrialCloseDelayCoroutine(private val fragment: PremiumTrialFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The button appears 1.5 seconds after launch. If the scope is cancelled first, delay
        // throws and the button stays hidden.
        delay(1500L)
        val closeBtn = fragment.binding.closeBtn
        closeBtn.show()
    }
}
