package onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ui.ads.IntroVideoFragment
import ui.ads.OnboardingAdFragment
import ui.ads.ResultAdFragment

/** The three onboarding pages: the first page, the full native ad page, then the intro video. */
class OnboardingPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> OnboardingAdFragment()
        1 -> ResultAdFragment()
        else -> IntroVideoFragment()
    }
}
