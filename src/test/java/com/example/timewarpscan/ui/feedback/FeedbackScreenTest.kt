/*
 * Opens the feedback screen the way a user does, from the settings tab's feedback row. It checks
 * when submit is enabled, the mail intent built on submit, the reset after sending, and the ways
 * back to settings. feedback() returns the activity and the shown FeedbackFragment; tests click
 * views through its bindings and idle the main looper after each step so updates reach the views.
 * Leaving is checked through the nav controller's current destination and, for the back key,
 * through analytics log lines.
 */
package com.example.timewarpscan.ui.feedback

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Settings' feedback row → the feedback screen: submit only with an option and text, the mail, leaving. */
@RunWith(RobolectricTestRunner::class)
class FeedbackScreenTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    /**
     * The top screen is the nav host's primary navigation fragment; it is read again after each
     * navigation because the host replaces the fragment.
     */
    private fun shown(a: MainActivity) = (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    /**
     * Builds a fresh activity per test, switches the bottom bar to settings and taps the feedback
     * row; the casts fail at once if either screen is not the expected one.
     */
    private fun feedback(): Pair<MainActivity, FeedbackFragment> {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        a.binding.bottomNavigation.selectedItemId = R.id.settingsFragment
        idle()
        (shown(a) as SettingsFragment).binding.feedBackParentLayout.performClick()
        idle()
        return a to shown(a) as FeedbackFragment
    }

    @Test
    fun submitNeedsAnOptionAndTextThenSendsTheMailAndCancelReturnsToSettings() {
        val (a, f) = feedback()
        assertFalse(f.binding.btnSubmit.isEnabled)
        f.issueBinding.option2.performClick()
        idle()
        assertFalse(f.binding.btnSubmit.isEnabled) // an option alone is not enough
        // The spaces are there on purpose: the mail body check below expects "crashes on save"
        // with them trimmed.
        f.binding.edtDetails.setText("  crashes on save ")
        idle()
        assertTrue(f.binding.btnSubmit.isEnabled)
        f.binding.btnSubmit.performClick()
        idle()
        // Submitting starts an activity rather than sending anything itself; Robolectric records
        // that intent, and the test reads its action, target package and text extra.
        val mail = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        assertEquals("com.google.android.gm", mail.`package`)
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body.contains("Issues marked by User:\n" + f.issueBinding.option2.text))
        assertTrue(body.contains("User Text feedback:\n\ncrashes on save"))
        // sent: text and options cleared, submit off again
        assertEquals("", f.binding.edtDetails.text.toString())
        assertFalse(f.binding.btnSubmit.isEnabled)
        f.binding.btnCancelTop.performClick()
        idle()
        assertEquals(R.id.settingsFragment, a.navController.currentDestination?.id)
    }

    @Test
    fun theBackKeyAndTheBackArrowAlsoLeaveForSettings() {
        val (a, _) = feedback()
        // Counts feedback_returned events logged under the FirebaseAnalytics tag; the back key
        // must add exactly one and the back arrow none.
        fun returned() = ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg.startsWith("event feedback_returned ") }
        a.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(R.id.settingsFragment, a.navController.currentDestination?.id)
        assertEquals(1, returned()) // the screen's own back rule (returnWithResult), not a plain pop
        (shown(a) as SettingsFragment).binding.feedBackParentLayout.performClick(); idle()
        (shown(a) as FeedbackFragment).binding.imgBackArrow.performClick(); idle()
        assertEquals(R.id.settingsFragment, a.navController.currentDestination?.id)
        assertEquals(1, returned()) // the arrow only goes up
        // The entry under the settings screen must not be another settings screen, so the back
        // stack holds a single settings entry.
        assertNotEquals(R.id.settingsFragment, a.navController.previousBackStackEntry?.destination?.id) // one Settings
    }

    @Test
    fun switchingToSuggestionClearsTheIssuePicksAndTextAndSetsItsHint() {
        val (a, f) = feedback()
        f.issueBinding.option2.performClick()
        f.binding.edtDetails.setText("crashes")
        idle()
        // Picking the suggestion type after choosing an issue and typing text must clear both: the
        // issue list ends empty, the text box is blank with the hint set, and submit is disabled.
        f.binding.suggestionRadioBtn.performClick()
        idle()
        assertTrue(f.viewModel.issues.value.isNullOrEmpty())
        assertEquals("", f.binding.edtDetails.text.toString())
        assertEquals(a.getString(R.string.feedback_hint_issue_other), f.binding.edtDetails.hint.toString())
        assertFalse(f.binding.btnSubmit.isEnabled)
    }
}
