package app.premium

import android.util.Log
import android.view.View
import app.billing2.BillingPrices
import com.example.timewarpscan.ui.premium.PremiumWeeklyFragment
import extensions.logEvent

/**
 * Click handler of the weekly screen; [mode] 0 starts the weekly purchase,
 * any other mode leaves the screen.
 */
class PremiumWeeklyClickListener(
    private val fragment: PremiumWeeklyFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // This event name is the same as the trial screen's, so the two clicks cannot be
                // told apart by name.
                fragment.logEvent("purchase_btn_clk_with_trial")
                try {
                    if (!BillingPrices.ready) {
                        val activity = fragment.activity
                        if (activity != null) {
                            // The third argument is false here, while the trial screen passes
                            // true.
                            BillingPrices.startPurchase(activity, "weekly-sub", false, false)
                        }
                    }
                } catch (e: NullPointerException) {
                    // Only a NullPointerException is logged and swallowed; other exceptions
                    // propagate.
                    Log.d("Logger", e.toString())
                }
            }
            else -> {
                // Leaves directly through dismissPaywall rather than by launching a coroutine.
                fragment.dismissPaywall()
            }
        }
    }
}
