package com.example.timewarpscan.ui.shader_new

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.ViewModelProvider
import app.filters.FilterViewModel
import app.main.listeners.CaptureViewModel
import com.example.timewarpscan.R
import com.example.timewarpscan.models.SingleFilter
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.shader_new.camera_recorder.CameraRecorder
import com.example.timewarpscan.ui.shader_new.filters.GlFilter
import com.example.timewarpscan.ui.shader_new.filters.Horizontal
import com.example.timewarpscan.ui.shader_new.filters.Vertical
import com.example.timewarpscan.ui.shader_new.utils.CircularProgressView
import com.example.timewarpscan.ui.shader_new.utils.LensFacing
import com.example.timewarpscan.ui.shader_new.utils.OnSwipeTouchListener
import com.example.timewarpscan.utils.states.CaptureMode
import com.example.timewarpscan.utils.states.Timer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The camera screen as the app opens it: the bottom bar's camera button, permissions held. */
@RunWith(RobolectricTestRunner::class)
class MyFiltersFragmentTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var fragment: MyFiltersFragment
    private lateinit var vm: CaptureViewModel
    private lateinit var filters: FilterViewModel
    private val names = listOf("Horizontal", "Vertical", "Mirror", "Grider")
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun openCamera() {
        // the shutter needs the internet: Robolectric's default network gets the capability
        val cm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        vm = ViewModelProvider(controller.get())[CaptureViewModel::class.java]
        filters = ViewModelProvider(controller.get())[FilterViewModel::class.java]
        filters.filterList.addAll(names.mapIndexed { i, n -> SingleFilter(i + 1, false, n, null) })
        filters.selectFilter(filters.filterList[2]) // Mirror
        looper.idleFor(Duration.ofSeconds(2))
        shadowOf(controller.get().application).grantPermissions(*app.config.RemoteConfigKeys.appPermissions)
        controller.get().binding.cameraButton.performClick() // the bottom bar's camera button
        looper.idleFor(Duration.ofSeconds(2))
        fragment = host.childFragmentManager.primaryNavigationFragment as MyFiltersFragment
        waitFor { recorder() != null }
    }

    /** The camera as the filter grid opens it (its capture steps navigate from myFiltersFragment only). */
    private fun openFromFilterGrid() {
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.myFiltersFragment)
        looper.idleFor(Duration.ofSeconds(2))
        fragment = host.childFragmentManager.primaryNavigationFragment as MyFiltersFragment
        waitFor { recorder() != null }
    }

    @After
    fun close() {
        runCatching { controller.pause().stop().destroy() }
        Vertical.scanDone = false
        Horizontal.scanDone = false
    }

    // ---- helpers
    private fun <T> field(owner: Any, name: String): T {
        var c: Class<*>? = owner.javaClass
        while (c != null) {
            runCatching { return c!!.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T }
            c = c.superclass
        }
        error(name)
    }
    private fun recorder(): CameraRecorder? = field(fragment, "cameraRecorder")
    private fun recorderFilter(): GlFilter = field(recorder()!!, "filter")
    private fun view(id: Int): View = fragment.requireView().findViewById(id)
    private fun glFilter(name: String): GlFilter = fragment.javaClass.getDeclaredMethod("getGlFilter", String::class.java)
        .apply { isAccessible = true }.invoke(fragment, name) as GlFilter
    private fun currentDestination() = fragment.parentFragmentManager.primaryNavigationFragment?.let {
        (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id
    }
    /** Lets real time pass (the stand-in camera and ffmpeg run on their own threads) while the main looper runs. */
    private fun waitFor(timeoutMs: Long = 20_000, check: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            looper.idleFor(Duration.ofMillis(20))
        }
    }

    // ---- jobs

    @Test
    fun livePreviewShowsTheSelectedFilterOnTheCameraFrames() {
        assertEquals("Mirror", (view(R.id.tvTitle) as TextView).text)
        assertEquals("Mirror", recorderFilter().javaClass.simpleName)
        val surface = (view(R.id.textureView) as android.view.ViewGroup).getChildAt(0)
        waitFor { surface.background != null }
    }

    @Test
    fun swipingWrapsOverTheListAndSkipsAdRows() {
        val swipe = shadowOf(view(R.id.textureView)).onTouchListener as OnSwipeTouchListener
        filters.filterList.add(SingleFilter(99, false, "Native Ad12", null, isNativeAd = true))
        fragment.counter = 0
        swipe.onSwipeRight(); looper.idle()
        assertEquals("Grider", filters.currentFilter.name) // skipped the ad row at the end
        swipe.onSwipeLeft(); looper.idle()
        assertEquals("Horizontal", filters.currentFilter.name)
        assertEquals("Horizontal", (view(R.id.tvTitle) as TextView).text)
    }

    @Test
    fun photoIsCapturedSavedAndOpensThePreviewStep() {
        openFromFilterGrid()
        view(R.id.ivCaptureView).performClick()
        waitFor { vm.lastBitmap != null }
        waitFor { currentDestination() == R.id.previewFragment }
        assertTrue(File(controller.get().cacheDir, "temp_bitmap.png").exists())
    }

    @Test
    fun videoRecordsUntilStoppedAfterFiveSecondsAndOpensThePreviewWithItsPath() {
        openFromFilterGrid()
        view(R.id.videoCaptureBtn).performClick()
        assertEquals(CaptureMode.VIDEO, vm.captureMode)
        view(R.id.ivCaptureView).performClick()
        waitFor { field<Boolean>(fragment, "capture") }
        looper.idleFor(Duration.ofSeconds(4))
        view(R.id.ivStopVideo).performClick() // too short: only a toast
        assertEquals(fragment.getString(R.string.no_video), ShadowToast.getTextOfLatestToast())
        assertTrue(fragment.capture)
        looper.idleFor(Duration.ofSeconds(11)) // the ring reaches 15 s and stops the recording
        waitFor { currentDestination() == R.id.previewFragment }
        val file: File = field(fragment, "videoFile")
        assertTrue(file.length() > 0)
    }

    @Test
    fun verticalScanRunsAtTheStrengthSpeedThenTakesThePhoto() {
        openFromFilterGrid()
        vm.stepCount = 3
        filters.selectFilter(filters.filterList[1]); looper.idle() // Vertical
        assertEquals(GlFilter::class.java, recorderFilter().javaClass) // plain preview until the shutter
        view(R.id.ivCaptureView).performClick()
        val scan = recorderFilter() as Vertical
        assertEquals(6, field<Int>(scan, "speed"))
        waitFor { Vertical.scanDone }
        waitFor { currentDestination() == R.id.previewFragment }
        assertNotNull(vm.lastBitmap)
    }
}
