/*
 * Drives the video editor along the path the sound picker opens it on. openEditorWithSound adds
 * one 4 s sound to the fake audio store, opens the preview with a clip, goes to the sound picker,
 * taps the first local sound and presses Done, and every test starts from the editor screen this
 * leaves. The tests then check four things: saving exports an mp4 with sound and removes the
 * source clip, the trim sheet's bar picks a 2 s segment inside the sound, the sound card goes to
 * the picker and back, and the back dialog's cancel and discard buttons.
 */
package com.example.timewarpscan.ui.previewVideo

import android.view.MotionEvent
import android.widget.TextView
import androidx.core.os.bundleOf
import app.preview.coroutines.MediaPreviewFragment
import com.example.timewarpscan.R
import media.exportDirectory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The editor as the sound picker's Done opens it, with a 4 s sound chosen for a 2 s clip. */
@RunWith(RobolectricTestRunner::class)
class VideoEditorTest : ScreenDriver() {
    /**
     * Installed when the test instance is built, so the sound is in place before any screen lists
     * sounds.
     */
    private val store = FakeAudioStore.install()
    /**
     * Read again on each use because screen follows navigation, so the cast holds only while the
     * editor is the current screen.
     */
    private val editor get() = screen as VideoEditorFragment
    /**
     * Set only by openEditorWithSound, so a test that skips that call and reads it throws.
     */
    private lateinit var clip: File

    private fun openEditorWithSound() {
        clip = media("clip.mp4")
        // 4000 is the sound's length in ms; with the 2 s clip it gives the sheet's "00:04" total
        // and its first "00:00 - 00:02" window.
        store.add("Rain", media("rain.m4a").path, 4000)
        open(R.id.previewFragment, bundleOf("path" to clip.path, "isFromPic" to false))
        click(R.id.addSound)
        idle()
        // single() fails if the picker hosts no LocalFragment page or more than one.
        val page = (screen as SoundFragment).childFragmentManager.fragments.filterIsInstance<LocalFragment>().single()
        // The list fills asynchronously, and asking for row 0 before it is laid out would return
        // null and throw on the !!.
        waitFor { page.binding!!.rvSounds.childCount > 0 }
        // Row 0 is Rain, the only sound added.
        page.binding!!.rvSounds.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        click(R.id.btnDone)
        // Checks that Done landed on the editor, which every test below relies on.
        assertEquals(R.id.videoEditor, nav.currentDestination?.id)
    }

    @Test
    fun saveMergesTheChosenSoundIntoTheVideoAndGoesToSavedVideos() {
        openEditorWithSound()
        assertTrue(editor.player != null)
        click(R.id.saveBtnParentLayout)

        waitFor { nav.currentDestination?.id == R.id.navigation_savedVideos }
        // single fails if the export directory holds no video*.mp4 file or more than one.
        val merged = exportDirectory().listFiles()!!.single { it.name.startsWith("video") && it.name.endsWith(".mp4") }
        assertTrue(hasSound(merged))
        assertFalse(clip.exists())
    }

    @Test
    fun trimSheetWaveformPicksASegmentThatEndsWithinTheSound() {
        openEditorWithSound()
        click(R.id.soundTitle)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MediaPreviewFragment>().single()
        idle()
        val bar = sheet.binding!!.bar
        assertEquals("00:04", sheet.binding!!.durationText.text)
        assertEquals("00:00 - 00:02", sheet.binding!!.timeText.text)

        // A drag released at the bar's end: the 2 s segment may start at 2 s at most.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.width.toFloat(), 1f, 0))
        // The segment is worked out on IO, then shown on the main thread.
        waitFor { sheet.binding!!.timeText.text == "00:02 - 00:04" }
        // Worked example: a release at the bar's end maps to 4 s, and a 2 s segment must end by 4
        // s, so the start is clamped to 4000 - 2000 = 2000 ms, the value durationMs holds.
        assertEquals(2000L, sheet.soundViewModel.durationMs.value)

        // A quarter of the 4 s sound is 1 s, so the segment runs from 1 s to 3 s and nothing is
        // clamped.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.width / 4f, 1f, 0))
        waitFor { sheet.binding!!.timeText.text == "00:01 - 00:03" }
        assertEquals(1000L, sheet.soundViewModel.durationMs.value)

        // The sheet's button closes it, which the check below confirms.
        sheet.binding!!.button.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is MediaPreviewFragment })
    }

    @Test
    fun soundCardReopensThePickerAndBackWithTheSoundChosenReturnsToTheEditor() {
        openEditorWithSound()
        click(R.id.audioCard)
        assertEquals(R.id.sound, nav.currentDestination?.id)
        // Back from the picker with the sound still chosen.
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(R.id.videoEditor, nav.currentDestination?.id)
        // The editor keeps both its clip and its chosen sound after the round trip.
        assertEquals(clip.path, editor.videoPath)
        assertEquals("Rain", editor.soundModel?.title)
    }

    @Test
    fun discardFinishesAndCancelStays() {
        openEditorWithSound()
        click(R.id.ivBack)
        // Cancel closes the dialog and the activity keeps running.
        dialogButton(R.id.cancelButton).performClick(); idle()
        assertFalse(activity.isFinishing)
        // The redo button opens the same dialog, and its discard button finishes the activity.
        click(R.id.redoBtnParentLayout)
        dialogButton(R.id.discardBtn).performClick(); idle()
        assertTrue(activity.isFinishing)
    }
}
