/*
 * Lazily builds one of two objects for OnboardingFragment, chosen by selector: the onboarding
 * pager binding or a window insets controller for the fragment's root view. It implements () ->
 * Any? so it can serve wherever a no-argument factory is expected, and each invoke builds a new
 * object.
 */
package ui.ads

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.example.timewarpscan.ui.onboarding.OnboardingFragment
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import databinding.OnboardingPagerBinding

import androidx.core.view.WindowInsetsControllerCompat

class OnboardingLazyProvider(
    private val fragment: OnboardingFragment,
    private val selector: Int
) :
    () -> Any? {
    override fun invoke(): Any? {

        // Selector 0 inflates the pager binding, any other value builds the window insets controller
        return when (selector) {
            0 -> {
                // The layout is inflated with no parent and not attached, so the caller decides
                // where the root goes.
                val view = fragment.layoutInflater.inflate(2131558506, null, false)
                // id is updated before each lookup so the exception below names whichever child
                // was not found.
                var id = 2131362219
                val indicator: DotsIndicator? = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362219)
                if (indicator != null) {
                    id = 2131362726
                    val pager: ViewPager2? = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362726)
                    if (pager != null) {
                        return OnboardingPagerBinding(view as ConstraintLayout, indicator, pager)
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> fragment.activity?.window?.let {
                WindowInsetsControllerCompat(
                    it,
                    fragment.binding.root
                )
            }
        }
    }
}
