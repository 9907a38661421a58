/*
 * Binds the onboarding_pager layout: a ViewPager2 that holds the pages and a dots indicator beside
 * it. Every path goes through bind, which casts the root to ConstraintLayout and forces each id
 * lookup non-null with !!. A layout missing either id therefore fails at bind rather than on first
 * use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.timewarpscan.R

/** View binding of `onboarding_pager`, written by hand. */
class OnboardingPagerBinding(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    val dotsIndicator: com.tbuonomo.viewpagerdotsindicator.DotsIndicator,
    val myPager: androidx.viewpager2.widget.ViewPager2,
) : ViewBinding {
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OnboardingPagerBinding = inflate(inflater, null, false)

        /**
         * The parent is used only for layout params during inflation. When attach is true the view
         * is added afterwards, and a null parent leaves it unattached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): OnboardingPagerBinding =
            bind(inflater.inflate(R.layout.onboarding_pager, parent, false).also { if (attach) parent?.addView(it) })

        /**
         * Throws NullPointerException if the view passed in lacks dotsIndicator or myPager, and
         * ClassCastException if its root is not a ConstraintLayout.
         */
        @JvmStatic
        fun bind(view: View): OnboardingPagerBinding = OnboardingPagerBinding(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            view.findViewById(R.id.dotsIndicator)!!,
            view.findViewById(R.id.myPager)!!,
        )
    }
}
