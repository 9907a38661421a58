/*
 * Acts as a one-argument callback whose branch is fixed by index: indices 0 and 1 handle a View
 * click, and any other index handles a Boolean purchase result. Both click paths log an event and
 * then call the pager's openNextScreen. A true purchase result logs where the purchase happened
 * and which plan was bought, then navigates from the premium destination to permissions.
 */
package app.premium

import android.view.View
import androidx.navigation.fragment.findNavController
import com.example.timewarpscan.R
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.premium.PremiumFragmentPager
import app.config.AdConfig
import kotlin.jvm.internal.Lambda
import logging.ErrorLogger

class PremiumActionHandler(
    private val pager: PremiumFragmentPager,
    private val index: Int
) : Lambda<Unit>(1), Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (index) {
            // The cast throws ClassCastException for a non-View argument, and the View overload
            // then branches again on the same index.
            0 -> invoke(value as View)
            1 -> invoke(value as View)
            else -> {
                // Purchase result: true once the premium plan was bought
                if (value as Boolean) {
                    AdConfig.logEvent(
                        pager,
                        ErrorLogger.concat("premium_purchased_from_", MyApplication.currentScreen)
                    )
                    AdConfig.logEvent(
                        pager,
                        "premium_bought_with_" + pager.getPlanLabel()
                    )
                    AdConfig.navigate(
                        pager.findNavController(),
                        R.id.premiumFragment,
                        R.id.action_premiumFragment_to_permissionsFragment
                    )
                }
            }
        }
    }

    operator fun invoke(view: View) {
        when (index) {
            0 -> {
                AdConfig.logEvent(
                    pager,
                    "try_limited_version_clk"
                )
                pager.openNextScreen()
            }
            else -> {
                AdConfig.logEvent(
                    pager,
                    "close_btn_clk_premium"
                )
                pager.openNextScreen()
            }
        }
    }
}
