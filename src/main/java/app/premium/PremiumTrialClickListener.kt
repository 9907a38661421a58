/*
 * A trial screen click handler chosen by mode: mode 0 logs a click event and requests the weekly
 * subscription purchase with the third argument true. Any other mode launches the exit routing
 * coroutine on the main dispatcher.
 */
package app.premium

import android.util.Log
import android.view.View
import app.billing2.BillingPrices
import com.example.timewarpscan.ui.premium.PremiumTrialFragment
import extensions.logEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click handler of the trial screen; [mode] 0 starts the weekly trial purchase,
 * any other mode leaves the screen.
 */
class PremiumTrialClickListener(
    private val fragment: PremiumTrialFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                fragment.logEvent("purchase_btn_clk_with_trial")
                try {
                    // The purchase is requested only while BillingPrices.ready is false and the
                    // fragment still has an activity; otherwise the click only logs the event.
                    if (!BillingPrices.ready) {
                        val activity = fragment.activity
                        if (activity != null) {
                            BillingPrices.startPurchase(activity, "weekly-sub", true, false)
                        }
                    }
                } catch (e: NullPointerException) {
                    Log.d("Logger", e.toString())
                }
            }
            else -> {
                CoroutineScope(Dispatchers.Main).launch(block = PremiumTrialRouteCoroutine(fragment))
            }
        }
    }
}
