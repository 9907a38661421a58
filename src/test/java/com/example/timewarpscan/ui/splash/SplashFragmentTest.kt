/*
 * Launches MainActivity under Robolectric, runs the splash progress to its end on the main looper,
 * then checks where the Next button leads. Each test gets a fresh application, so the first sees
 * no stored preference, while the second stores SHOW_PREF_SCREEN false before launching.
 */
package com.example.timewarpscan.ui.splash

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import helpers.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashFragmentTest {
    private fun runSplash(): Pair<MainActivity, SplashFragment> {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The splash is the nav host's primary fragment right after setup.
        val splash = (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SplashFragment
        // +1 every 100 ms up to progressMax (at most 180): 30 s runs it to its end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        return a to splash
    }

    @Test
    fun theProgressRunsToItsEndThenNextOpensTheLanguageListOnTheFirstRun() {
        val (a, splash) = runSplash()
        val views = splash.core_ad_views
        // offline (Robolectric's default network) no splash ad can follow: 90 steps, not 180
        assertEquals(90, splash.progressMax)
        // At the end the bar holds progressMax; then the bar hides and Next shows.
        assertEquals(splash.progressMax, views.progressBar.progress)
        assertEquals(View.GONE, views.progressBar.visibility)
        assertEquals(View.VISIBLE, views.myButtonForNext.visibility)
        // Next is pressed only after the progress has finished.
        views.myButtonForNext.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.languageFragment, a.navController.currentDestination?.id)
        // isFromSplash marks that the language list was reached from the splash.
        assertTrue(a.navController.currentBackStackEntry!!.arguments!!.getBoolean("isFromSplash"))
    }

    @Test
    fun onceALanguageIsAppliedNextOpensTheTrendingTab() {
        // what the language screen's apply stores
        PreferenceStore(RuntimeEnvironment.getApplication()).putBoolean("SHOW_PREF_SCREEN", false)
        // Runs after the preference write, so the splash reads the stored value.
        val (a, splash) = runSplash()
        splash.core_ad_views.myButtonForNext.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The stored false skips the language list.
        assertEquals(R.id.trendingFragment, a.navController.currentDestination?.id)
    }
}
