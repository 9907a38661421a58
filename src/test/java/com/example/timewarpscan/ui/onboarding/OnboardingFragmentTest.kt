/*
 * Checks that onboarding's pager holds three pages and that each page's next button moves it
 * forward, with the last one leaving for the trending destination. Pages are found among the
 * fragment's child fragments by class, and the looper is idled after each click so page changes
 * and navigation commit.
 */
package com.example.timewarpscan.ui.onboarding

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.ads.IntroVideoFragment
import ui.ads.OnboardingAdFragment
import ui.ads.ResultAdFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnboardingFragmentTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun nextMovesThroughTheThreePagesAndTheLastLeavesOnboardingForTheTrendingTab() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        a.navController.navigate(R.id.onboardingFragment)
        idle()
        val f = (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as OnboardingFragment
        assertEquals(3, f.binding.myPager.adapter!!.itemCount)
        // single() fails the test unless exactly one attached child fragment of that class exists
        // at the moment of the call.
        fun <T> page(c: Class<T>) = f.childFragmentManager.fragments.filterIsInstance(c).single()

        page(OnboardingAdFragment::class.java).binding.nextButton.performClick()
        idle()
        assertEquals(1, f.binding.myPager.currentItem)
        page(ResultAdFragment::class.java).binding.nextButton.performClick()
        idle()
        assertEquals(2, f.binding.myPager.currentItem)
        page(IntroVideoFragment::class.java).binding.nextButton.performClick()
        idle()
        // The third page's next button navigates away from onboarding rather than paging.
        assertEquals(R.id.trendingFragment, a.navController.currentDestination?.id)
    }
}
