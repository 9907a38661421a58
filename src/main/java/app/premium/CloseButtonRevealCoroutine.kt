/*
 * Suspends for 1500 ms, then passes the pager's close button to ViewUtils.show.
 */
package app.premium

import com.example.timewarpscan.ui.premium.PremiumFragmentPager
import kotlinx.coroutines.delay
import views.ViewUtils

suspend fun PremiumFragmentPager.CloseButtonRevealCoroutine(pager: PremiumFragmentPager) {
    delay(1500L)
    ViewUtils.show(pager.binding.closeBtn)
}
