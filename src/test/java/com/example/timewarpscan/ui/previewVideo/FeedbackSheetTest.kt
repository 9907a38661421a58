/*
 * Shows the feedback bottom sheet on the activity provided by ScreenDriver. The tests check how
 * chip clicks drive the view model's selection and the submit button, what the send intent
 * carries, and that closing sends nothing. Each interaction is followed by idle so state changes
 * reach the views.
 */
package com.example.timewarpscan.ui.previewVideo

import android.content.Intent
import android.os.Build
import com.example.timewarpscan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feedback bottom sheet over the main screen. */
@RunWith(RobolectricTestRunner::class)
class FeedbackSheetTest : ScreenDriver() {
    private val sheet = FeedbackDialogBottomSheet()
    /**
     * A getter, because the binding exists only after the sheet is shown.
     */
    private val chips get() = sheet.getBinding().run { listOf(tvSuggestion1, tvSuggestion2, tvSuggestion3) }
    private val submit get() = sheet.getBinding().btnSubmit

    /**
     * Idles before showing so the activity's start-up navigation finishes first.
     */
    private fun show() {
        idle()
        sheet.show(activity.supportFragmentManager, null)
        idle()
    }

    @Test
    fun chipsToggleAndSubmitIsEnabledOnlyWithOneChosen() {
        show()
        assertFalse(submit.isEnabled)
        chips[0].performClick(); idle()
        assertTrue(submit.isEnabled)
        // The shadow reports which drawable resource each chip background was inflated from, here
        // active for the chosen chip and default for the others.
        assertEquals(R.drawable.chip_active_background, shadowOf(chips[0].background).createdFromResId)
        assertEquals(R.drawable.chip_defualt_background, shadowOf(chips[1].background).createdFromResId)
        // A second click on the same chip toggles it off and leaves the selection empty.
        chips[0].performClick(); idle()
        assertFalse(submit.isEnabled)
        assertEquals(emptyList<String>(), sheet.getViewModel().selectedSuggestions.value)
    }

    @Test
    fun submitSendsDeviceFieldsAndChosenIssuesAndCloses() {
        show()
        chips[0].performClick(); chips[2].performClick(); idle()
        submit.performClick(); idle()

        // nextStartedActivity removes the intent it returns from the shadow's queue.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
        assertEquals("com.google.android.gm", sent.`package`)
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains("Device:${Build.DEVICE}") && text.contains("Model:${Build.MODEL}"))
        // The chosen chip texts appear on consecutive lines, and unchosen ones are left out.
        assertTrue(text.contains("${chips[0].text}\n${chips[2].text}"))
        assertFalse(text.contains(chips[1].text))
        assertFalse(sheet.isAdded)
    }

    @Test
    fun closeDismissesWithoutSending() {
        show()
        sheet.getBinding().ivCancel.performClick(); idle()
        assertFalse(sheet.isAdded)
        // Null means no activity was started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
