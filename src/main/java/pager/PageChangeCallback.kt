package pager

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.example.timewarpscan.ui.onboarding.OnboardingFragment
import ui.ads.AdViewModel

/**
 * Page listener of the onboarding pager ([kind] 2): the selected page becomes
 * OnboardingFragment.currentPage and AdViewModel.currentPage, so a swipe and "next" stay in step.
 */
class PageChangeCallback(private val fragment: OnboardingFragment, private val kind: Int) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        OnboardingFragment.currentPage = position
        val activity = fragment.activity ?: return
        val currentPage = ViewModelProvider(activity)[AdViewModel::class.java].currentPage
        if (currentPage.value != position) currentPage.value = position
    }
}
