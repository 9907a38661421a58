package com.example.timewarpscan.ui.previewVideo

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.preview.coroutines.MediaPreviewFragment
import com.example.timewarpscan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** Add sound on the preview -> the sound picker with the device's music; Done goes on to the editor. */
@RunWith(RobolectricTestRunner::class)
class SoundPickerTest : ScreenDriver() {
    private val store = FakeAudioStore.install()
    private val picker get() = screen as SoundFragment
    private val rows get() = picker.childFragmentManager.fragments.filterIsInstance<LocalFragment>().single().binding!!.rvSounds
    private fun titles() = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.item_sound_title).text.toString() }
    private fun row(i: Int): View = rows.findViewHolderForAdapterPosition(i)!!.itemView

    private fun openPickerFromPreview(): String {
        val clip = media("clip.mp4").path
        open(R.id.previewFragment, bundleOf("path" to clip, "isFromPic" to false))
        click(R.id.addSound)
        assertEquals(R.id.sound, nav.currentDestination?.id)
        // The device scan runs on IO.
        waitFor { rows.childCount > 0 }
        return clip
    }

    @Test
    fun deviceMusicIsListedAndTheChosenSoundGoesOnToTheEditor() {
        val song = media("rain.m4a")
        store.add("Rain", song.path, 4000)
        store.add("Ringtone", "/sdcard/ring.ogg", 3000, music = false)
        store.add("Empty", "/sdcard/empty.mp3", 0)
        val sunnyFile = java.io.File(activity.filesDir, "sunny.mp3").apply { writeBytes(byteArrayOf(1)) }
        store.add("Sunny day", sunnyFile.path, 65_000)
        val clip = openPickerFromPreview()

        assertEquals(listOf("Rain", "Sunny day"), titles().sorted())
        val sunny = titles().indexOf("Sunny day")
        assertEquals("Artist - 01:05", row(sunny).findViewById<TextView>(R.id.item_sound_artist).text)

        // Tapping a row selects and plays it; tapping it again unselects it.
        row(sunny).performClick(); idle()
        assertEquals("Sunny day", picker.viewModel.selectedSound.value?.title)
        assertTrue(picker.mediaHelper.player!!.isPlaying)
        assertEquals(Color.parseColor("#17AA75"), row(sunny).findViewById<TextView>(R.id.item_sound_title).currentTextColor)
        row(sunny).performClick(); idle()
        assertNull(picker.viewModel.selectedSound.value)
        // A chosen sound whose file is gone is dropped.
        sunnyFile.delete()
        row(sunny).performClick(); idle()
        assertNull(picker.viewModel.selectedSound.value)

        val rain = titles().indexOf("Rain")
        row(rain).performClick(); idle()
        click(R.id.btnDone)
        assertEquals(R.id.videoEditor, nav.currentDestination?.id)
        assertEquals(clip, (screen as VideoEditorFragment).videoPath)
        assertEquals(View.VISIBLE, view<View>(R.id.audioCard).visibility)
        assertEquals(View.GONE, view<View>(R.id.addSound).visibility)
        assertEquals("Rain", view<TextView>(R.id.soundTitle).text)
    }

    @Test
    fun theChosenSoundsTrimmedSegmentThatPlayedOutIsNotRestartedWhenTheAppComesBack() {
        store.add("Rain", media("rain.m4a").path, 4000)
        openPickerFromPreview()
        row(0).performClick(); idle()
        click(R.id.btnDone)
        click(R.id.soundTitle)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MediaPreviewFragment>().single()
        idle()
        // A drag on the waveform plays the clip-long segment from there; the sheet stops it at its end.
        val bar = sheet.binding!!.bar
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.width / 4f, 1f, 0))
        waitFor { sheet.binding!!.timeText.text == "00:01 - 00:03" }
        // As on a device: start() on a stopped player throws.
        shadowOf(sheet.mediaPlayerHelper.player!!).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT)
        idle(3000)

        // Leaving the app and coming back resumes the sheet, which resumes its sound.
        controller.pause().stop().restart().start().resume(); idle()
        assertTrue(sheet.isResumed)
    }

    @Test
    fun searchFiltersByTitleAndBackFirstClearsItThenLeaves() {
        store.add("Rain", "/sdcard/rain.mp3", 4000)
        store.add("Sunny day", "/sdcard/sunny.mp3", 5000)
        openPickerFromPreview()

        view<EditText>(R.id.searchSound).setText("SUN")
        // The list's diff runs on a background thread.
        waitFor { titles() == listOf("Sunny day") }
        assertEquals(View.GONE, view<View>(R.id.radioGroup).visibility)

        activity.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(R.id.sound, nav.currentDestination?.id)
        assertEquals("", view<EditText>(R.id.searchSound).text.toString())
        waitFor { titles().size == 2 }
        assertEquals(View.VISIBLE, view<View>(R.id.radioGroup).visibility)

        // Done without a chosen sound goes back too.
        click(R.id.btnDone)
        assertEquals(R.id.previewFragment, nav.currentDestination?.id)
    }
}
