/*
 * Checks that a back press on the home tab opens the exit sheet without finishing the activity,
 * and that the sheet's exit button then finishes it. The sheet is found under the tag "exit" in
 * the current screen's child fragment manager. Each step is followed by idle(), so queued
 * navigation and dialog work has run before the asserts.
 */
package com.example.timewarpscan.ui.dialogs

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExitDialogBottomSheetTest {
    /**
     * Runs the main-looper tasks due within two seconds of Robolectric's fake time, so
     * transactions queued by a click or back press are applied before checking.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun backOnTheHomeTabShowsTheSheetWhoseExitButtonLeavesTheApp() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        a.navController.navigate(R.id.trendingFragment)
        idle()
        a.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(ExitDialogBottomSheet.sheetShowing)
        assertFalse(a.isFinishing)
        // The sheet is held by the nav host's current screen, not by the activity, so the lookup
        // goes through two fragment managers.
        val home = (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        val sheet = home.childFragmentManager.findFragmentByTag("exit") as ExitDialogBottomSheet
        sheet.requireDialog().findViewById<View>(R.id.exitBtn).performClick()
        idle()
        assertTrue(a.isFinishing)
    }
}
