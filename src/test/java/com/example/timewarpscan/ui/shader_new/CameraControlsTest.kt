/*
 * Drives the camera screen, MyFiltersFragment, after @Before opens it. Setup marks the network
 * online, fills FilterViewModel with three filters and selects Mirror, grants permissions, presses
 * the bottom bar's camera button and waits until the fragment's private cameraRecorder exists.
 * Private fragment and recorder fields are read by name through field(), and waits use waitFor, so
 * the tests can see recorder state that no view shows. @After destroys the activity and resets the
 * static scanDone flags on Vertical and Horizontal, which would otherwise carry over between
 * tests.
 */
package com.example.timewarpscan.ui.shader_new

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.filters.FilterViewModel
import app.main.listeners.CaptureViewModel
import com.example.timewarpscan.R
import com.example.timewarpscan.models.SingleFilter
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.shader_new.camera_recorder.CameraRecorder
import com.example.timewarpscan.ui.shader_new.filters.GlFilter
import com.example.timewarpscan.ui.shader_new.filters.Horizontal
import com.example.timewarpscan.ui.shader_new.filters.Vertical
import com.example.timewarpscan.ui.shader_new.utils.LensFacing
import com.example.timewarpscan.utils.states.CaptureMode
import com.example.timewarpscan.utils.states.Timer
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The camera screen's controls, on the screen the bottom bar's camera button opens (permissions held). */
@RunWith(RobolectricTestRunner::class)
class CameraControlsTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var fragment: MyFiltersFragment
    private lateinit var vm: CaptureViewModel
    /**
     * A getter, so every use gets the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun openCamera() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps) // the shutter needs the internet
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Taken from the activity's ViewModelStore, so the tests read capture state from the
        // activity-scoped instance.
        vm = ViewModelProvider(controller.get())[CaptureViewModel::class.java]
        val filters = ViewModelProvider(controller.get())[FilterViewModel::class.java]
        // Ids run 1 to 3, so index 2 is Mirror.
        filters.filterList.addAll(listOf("Horizontal", "Vertical", "Mirror").mapIndexed { i, n -> SingleFilter(i + 1, false, n, null) })
        filters.selectFilter(filters.filterList[2]) // Mirror
        looper.idleFor(Duration.ofSeconds(2))
        shadowOf(controller.get().application).grantPermissions(*app.config.RemoteConfigKeys.appPermissions)
        controller.get().binding.cameraButton.performClick()
        looper.idleFor(Duration.ofSeconds(2))
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fragment = host.childFragmentManager.primaryNavigationFragment as MyFiltersFragment
        // The recorder is built asynchronously after navigation, and later helpers dereference it
        // with !!.
        waitFor { recorder() != null }
    }

    @After
    fun close() {
        // Some tests leave the activity paused, and runCatching lets the flag resets below run
        // even if a lifecycle step throws.
        runCatching { controller.pause().stop().destroy() }
        Vertical.scanDone = false
        Horizontal.scanDone = false
    }

    private fun recorder(): CameraRecorder? = field(fragment, "cameraRecorder")
    private fun recorderFilter(): GlFilter = field(recorder()!!, "filter")
    private fun view(id: Int): View = fragment.requireView().findViewById(id)
    private fun click(id: Int) { view(id).performClick(); looper.idleFor(Duration.ofMillis(1100)) } // past the 1 s single-click guard

    @Test
    fun timerPanelChoosesTheDelayAndTheShutterWaitsThatLong() {
        // The panel's options are separate views, which the next line reaches by id.
        click(R.id.ivTimer) // opens the 0/3/5/7 s panel
        view(R.id.fiveSec).performClick(); looper.idle()
        assertEquals(Timer.FIVE, vm.timerState.value)
        assertEquals(View.GONE, (view(R.id.fiveSec).parent as View).visibility) // the choice closes the panel
        view(R.id.ivCaptureView).performClick()
        // Worked example: the timer is 5 s, so 4900 ms after the press the countdown shows 1 and
        // no bitmap exists yet.
        looper.idleFor(Duration.ofMillis(4900))
        assertEquals("1", (view(R.id.timerView) as TextView).text) // counted 5..1 on the looper clock
        assertNull(vm.lastBitmap)
        // 200 ms more passes the 5 s mark, and the capture lands asynchronously.
        looper.idleFor(Duration.ofMillis(200))
        waitFor { vm.lastBitmap != null }
    }

    @Test
    fun strengthBarSetsTheStepAndTheScanSpeed() {
        click(R.id.ivResolution)
        val bar = view(R.id.tuneBar) as SeekBar
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(1, bar.progress) // stepCount 2 = 1x
        // Setting progress in code does not mark it as the user's change, so the listener is
        // called directly with fromUser true.
        bar.progress = 0
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 0, true) // the user's drag
        // Step 0 should leave the recorder's Mirror filter with mirrorConcise 0.8, and that update
        // arrives asynchronously.
        waitFor { recorderFilter().javaClass.simpleName == "Mirror" && field<Float>(recorderFilter(), "mirrorConcise") == 0.8f }
        assertEquals(1, vm.stepCount)
        // Progress 0 means stepCount 1, shown as 0.5x, just as progress 1 means stepCount 2, shown
        // as 1x.
        assertEquals("0.5x", (view(R.id.value) as TextView).text)
        val filters = ViewModelProvider(controller.get())[FilterViewModel::class.java]
        filters.selectFilter(filters.filterList[0]); looper.idle() // Horizontal
        view(R.id.ivCaptureView).performClick()
        // With stepCount 1, the Horizontal filter's speed after a shutter press is 3.
        assertEquals(3, field<Int>(recorderFilter() as Horizontal, "speed"))
    }

    @Test
    fun flashNeedsTheBackLensWhichTheSwitchRebuildsTheRecorderWith() {
        // The camera starts on the front lens, where the flash button only shows the not-supported
        // toast.
        assertEquals(LensFacing.FRONT, field<LensFacing>(recorder()!!, "lensFacing"))
        click(R.id.ivFlash)
        assertEquals(fragment.getString(R.string.flash_not_supported), ShadowToast.getTextOfLatestToast())
        val old = recorder()
        view(R.id.btnSwitchCamera).performClick()
        assertTrue(field(fragment, "toggleClick")) // the old camera's thread-finish will re-apply the filter
        // toggleClick clears once the new recorder has re-applied the filter.
        waitFor { recorder() != null && !field<Boolean>(fragment, "toggleClick") }
        assertNotSame(old, recorder())
        assertEquals(LensFacing.BACK, field<LensFacing>(recorder()!!, "lensFacing"))
        assertEquals(LensFacing.BACK, vm.lensFacing)
        // The chosen filter carries over to the rebuilt recorder.
        assertEquals("Mirror", recorderFilter().javaClass.simpleName)
        click(R.id.ivFlash)
        assertTrue(field<Boolean>(recorder()!!, "torchOn"))
        click(R.id.ivFlash)
        assertFalse(field<Boolean>(recorder()!!, "torchOn"))
    }

    @Test
    fun switchingTheCameraWithTheFlashOnShowsItOffAndTheNextTapTurnsItOn() {
        switchLens() // to the back lens
        click(R.id.ivFlash)
        val lit = recorder()!!
        assertTrue(field<Boolean>(lit, "torchOn"))
        switchLens() // to the front lens: the release turns the torch off
        // The old recorder's torch is off after the switch, and the fragment's flash state and
        // icon both read off.
        assertFalse(field<Boolean>(lit, "torchOn"))
        assertEquals(false, flashOn())
        assertEquals(R.drawable.flash_off_icon, shadowOf((view(R.id.ivFlash) as ImageView).drawable).createdFromResId)
        switchLens() // back again
        click(R.id.ivFlash)
        // One tap on the back lens turns the torch on again, with no extra tap needed to undo a
        // stale on state.
        assertTrue(field<Boolean>(recorder()!!, "torchOn"))
        assertEquals(true, flashOn())
        assertEquals(R.drawable.baseline_flash_on_24, shadowOf((view(R.id.ivFlash) as ImageView).drawable).createdFromResId)
    }

    /**
     * isFlashOn is a private LiveData, read by name.
     */
    private fun flashOn() = field<MutableLiveData<Boolean>>(fragment, "isFlashOn").value
    private fun switchLens() {
        val old = recorder()
        click(R.id.btnSwitchCamera)
        // Waits for a new recorder instance, not just a non-null one, and for the switch to
        // finish.
        waitFor { recorder() != null && recorder() !== old && !field<Boolean>(fragment, "toggleClick") }
    }

    @Test
    fun leavingDuringTheCountdownCancelsItSoComingBackTakesNoPicture() {
        val camera = destination()
        click(R.id.ivTimer)
        view(R.id.threeSec).performClick(); looper.idle()
        view(R.id.ivCaptureView).performClick()
        looper.idleFor(Duration.ofSeconds(1))
        // Leaves for settings 1 s into a 3 s countdown, then comes back.
        controller.get().navController.navigate(R.id.settingsFragment); looper.idleFor(Duration.ofMillis(500))
        controller.get().onBackPressedDispatcher.onBackPressed() // back on the camera before the 3 s are up
        waitFor { destination() == camera && recorder() != null }
        looper.idleFor(Duration.ofSeconds(3)) // past the old countdown
        repeat(10) { Thread.sleep(50); looper.idleFor(Duration.ofMillis(50)) } // a capture it started would land
        // No picture was taken, and the screen stayed on the camera.
        assertNull(vm.lastBitmap)
        assertEquals(camera, destination())
    }

    @Test
    fun videoModeMakesTheShutterRecord() {
        click(R.id.videoCaptureBtn)
        assertEquals(CaptureMode.VIDEO, vm.captureMode)
        view(R.id.ivCaptureView).performClick()
        // capture turns true once recording has started.
        waitFor { fragment.capture }
        assertEquals(View.VISIBLE, view(R.id.ivStopVideo).visibility)
        // The recording goes into the app's video directory.
        assertTrue(field<File>(fragment, "videoFile").path.startsWith(storage.StorageUtils.getVideoDirectory().path))
        assertNull(vm.lastBitmap)
    }

    @Test
    fun longPressShowsEachButtonsHintForOneSecond() {
        val hints = mapOf(R.id.ivTimer to R.string.timer_options, R.id.btnSwitchCamera to R.string.switch_camera,
            R.id.ivResolution to R.string.select_speed, R.id.ivFlash to R.string.flash_on_off)
        for ((button, text) in hints) {
            view(button).performLongClick()
            val hint = view(R.id.shortToastText) as TextView
            assertEquals(fragment.getString(text), hint.text)
            assertEquals(View.VISIBLE, (hint.parent as View).visibility)
            // 1001 ms is just past the hint's one second on screen.
            looper.idleFor(Duration.ofMillis(1001))
            assertEquals(View.GONE, (hint.parent as View).visibility)
        }
    }

    @Test
    fun pauseDeletesAClipBelowTheFiveSecondMinimumAndKeepsALongerOne() {
        // Sets video mode on the view model directly instead of tapping the video button.
        vm.captureMode = CaptureMode.VIDEO
        val camera = destination()
        // Records for ms on the looper clock, then pauses the activity, which stops recording.
        // Returns videoFile, or a File that does not exist when the field is null, so exists() is
        // false in both cases.
        fun recordThenPause(ms: Long): File {
            view(R.id.ivCaptureView).performClick()
            waitFor { fragment.capture }
            looper.idleFor(Duration.ofMillis(ms))
            controller.pause()
            waitFor { !fragment.capture }
            return field(fragment, "videoFile") ?: File("deleted")
        }
        // 4500 ms is under the 5 s minimum, so the clip is deleted.
        assertFalse(recordThenPause(4500).exists())
        assertEquals(camera, destination()) // stays on the camera
        // Resumes the activity before the second recording.
        controller.resume()
        val kept = recordThenPause(5500)
        // A 5500 ms clip is kept and opens the preview screen.
        waitFor { destination() == R.id.previewFragment }
        assertTrue(kept.length() > 0)
    }

    private fun destination() =
        (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id
}
