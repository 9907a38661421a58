/*
 * Plays the scale_up animation on the pager's cta button and skips it when the fragment has no
 * context; nothing here actually suspends.
 */
package app.premium

import android.view.animation.AnimationUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.premium.PremiumFragmentPager

suspend fun PremiumFragmentPager.PremiumEntryAnimationCoroutine(pager: PremiumFragmentPager) {
    val context = pager.context
    if (context != null) {
        pager.binding.cta.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.scale_up
            )
        )
    }
}
