/*
 * Drives the real MainActivity under Robolectric to check the camera screen end to end. start()
 * gives the default network internet, seeds FilterViewModel with four filters with Mirror
 * selected, and grants the permissions. Each test then reaches the camera through openCamera()
 * before acting on it. The fragment's and recorder's private state is read by reflection through
 * field(), and waitFor polls while recorder and ffmpeg work finishes on other threads. close()
 * puts back the static flags, premium state and remote config defaults that tests change, since
 * those are held outside the activity.
 */
package com.example.timewarpscan.ui.shader_new

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.ViewModelProvider
import app.billing2.BillingPrices
import app.core.MyTargetLog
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
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
    /**
     * Order matters: ids come out as 1 to 4, and the tests pick rows by index, 1 for Vertical and
     * 2 for Mirror.
     */
    private val names = listOf("Horizontal", "Vertical", "Mirror", "Grider")
    /**
     * A getter, so each use fetches the main looper's shadow afresh.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun start() {
        // the shutter needs the internet: Robolectric's default network gets the capability
        val cm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // setup() takes the activity through create, start and resume, so the nav host and bottom
        // bar exist before the view models are fetched.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Fetched from the activity and shared with the camera fragment; the swipe and dialog
        // tests depend on that when they read currentFilter after fragment actions.
        vm = ViewModelProvider(controller.get())[CaptureViewModel::class.java]
        filters = ViewModelProvider(controller.get())[FilterViewModel::class.java]
        filters.filterList.addAll(names.mapIndexed { i, n -> SingleFilter(i + 1, false, n, null) })
        filters.selectFilter(filters.filterList[2]) // Mirror
        looper.idleFor(Duration.ofSeconds(2))
        // Granted before any test calls openCamera, which expects the camera button to land
        // straight on the camera.
        shadowOf(controller.get().application).grantPermissions(*app.config.RemoteConfigKeys.appPermissions)
    }

    /** The bottom bar's camera button, permissions held: lands on the camera, shown as permissionsFragment. */
    private fun openCamera() {
        controller.get().binding.cameraButton.performClick()
        looper.idleFor(Duration.ofSeconds(2))
        // The camera is reached under the permissionsFragment destination id; the next line casts
        // that destination's fragment to MyFiltersFragment.
        assertEquals(R.id.permissionsFragment, nav.currentDestination?.id)
        fragment = host.childFragmentManager.primaryNavigationFragment as MyFiltersFragment
        // The recorder field is filled only after the view is up, and the helpers that dereference
        // it rely on this wait.
        waitFor { recorder() != null }
    }

    @After
    fun close() {
        // Teardown failures are swallowed so they cannot mask the test's own outcome.
        runCatching { controller.pause().stop().destroy() }
        // These values live outside the activity, so each is restored for the next test; remote
        // config goes back to type 1, not the 2 that openPremiumDialog sets.
        MainActivity.AD_NOTIFY = false
        BillingPrices.setPremium(false)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("camera_dialog_type" to 1, "camera_dialog_ad_frequency" to 0))
        MyTargetLog.loadingDialog = null
        // The scan filters keep their done flags statically, and a flag left true would stop the
        // next scan from reporting its end.
        Vertical.scanDone = false
        Horizontal.scanDone = false
    }

    // ---- helpers
    private fun recorder(): CameraRecorder? = field(fragment, "cameraRecorder")
    /**
     * Dereferences the recorder, so it throws unless openCamera has already waited for one.
     */
    private fun recorderFilter(): GlFilter = field(recorder()!!, "filter")
    private fun view(id: Int): View = fragment.requireView().findViewById(id)
    /**
     * Calls the fragment's private getGlFilter, which maps a display name to a filter object.
     */
    private fun glFilter(name: String): GlFilter = fragment.javaClass.getDeclaredMethod("getGlFilter", String::class.java)
        .apply { isAccessible = true }.invoke(fragment, name) as GlFilter
    private val host get() = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val nav get() = host.navController
    private fun currentDestination() = nav.currentDestination?.id
    /**
     * Both !! throw when the current entry carries no arguments.
     */
    private fun previewArgs() = nav.currentBackStackEntry!!.arguments!!

    // ---- jobs

    @Test
    fun livePreviewShowsTheSelectedFilterOnTheCameraFrames() {
        openCamera()
        // The title and the recorder's filter class both follow the name selected in start()
        // before the camera opened.
        assertEquals("Mirror", (view(R.id.tvTitle) as TextView).text)
        assertEquals("Mirror", recorderFilter().javaClass.simpleName)
        // The preview surface is the texture view's first child; it gets a background only once
        // frames arrive, hence the wait.
        val surface = (view(R.id.textureView) as android.view.ViewGroup).getChildAt(0)
        waitFor { surface.background != null }
    }

    @Test
    fun swipingWrapsOverTheListAndSkipsAdRows() {
        openCamera()
        // The swipe handler is fetched from the texture view's shadow, and its callbacks are
        // called directly with no touch events.
        val swipe = shadowOf(view(R.id.textureView)).onTouchListener as OnSwipeTouchListener
        // An ad row appended as index 4, after Grider.
        filters.filterList.add(SingleFilter(99, false, "Native Ad12", null, isNativeAd = true))
        // Resets the fragment's position to row 0, so stepping starts from Horizontal rather than
        // the selected Mirror.
        fragment.counter = 0
        // Right steps back from row 0, wraps to the last row, finds the ad there and moves one
        // more to Grider at index 3.
        swipe.onSwipeRight(); looper.idle()
        assertEquals("Grider", filters.currentFilter.name) // skipped the ad row at the end
        // Left from Grider meets the ad at index 4 and wraps to row 0.
        swipe.onSwipeLeft(); looper.idle()
        assertEquals("Horizontal", filters.currentFilter.name)
        assertEquals("Horizontal", (view(R.id.tvTitle) as TextView).text)
    }

    @Test
    fun everyFilterNameGetsItsOwnShaderClassAndTheStrengthTableAgrees() {
        openCamera()
        // Shadows the four-name field; these are the display names the fragment maps to shaders.
        val names = listOf("Mirror", "Ripple", "Sketch", "Sphere", "Oscillator", "Sphere Refraction", "Mirror Mayhem",
            "Rotator", "Morphing", "Tv", "Blur", "Buzz", "Snow", "Toon", "Tv 2", "Wavy", "Bulge", "Crack", "Split",
            "Swirl", "X-Ray", "Duplicator", "Yura Yura", "Smooth Toon", "Cyber Punk", "Deform", "Dither", "Grider")
        // Private method that applies a filter to the recorder by name; the recorder's class is
        // then compared with what getGlFilter returns for the same name.
        val bySpeed = fragment.javaClass.getDeclaredMethod("setFilterBasedOnSpeed", String::class.java).apply { isAccessible = true }
        val classes = names.map { name ->
            glFilter(name).javaClass.also { bySpeed.invoke(fragment, name); looper.idle(); assertEquals(name, it, recorderFilter().javaClass) }
        }
        // Equal sizes mean no two names share a shader class.
        assertEquals(names.size, classes.toSet().size)
        assertTrue(GlFilter::class.java !in classes)
        assertEquals(GlFilter::class.java, glFilter("Horizontal").javaClass) // the scans draw over the plain camera
    }

    @Test
    fun photoIsCapturedSavedAndOpensThePreviewStep() {
        openCamera()
        // No mode switch: the shutter alone takes a photo.
        view(R.id.ivCaptureView).performClick()
        // lastBitmap is filled off the main thread, so it is polled in real time.
        waitFor { vm.lastBitmap != null }
        waitFor { currentDestination() == R.id.previewFragment }
        // isFromPic marks a photo, and the path must name a file that is already written.
        assertTrue(previewArgs().getBoolean("isFromPic"))
        assertTrue(File(previewArgs().getString("path")!!).exists())
    }

    @Test
    fun videoRecordsUntilStoppedAfterFiveSecondsAndOpensThePreviewWithItsPath() {
        openCamera()
        // Switches the view model to video mode before the shutter starts recording.
        view(R.id.videoCaptureBtn).performClick()
        assertEquals(CaptureMode.VIDEO, vm.captureMode)
        view(R.id.ivCaptureView).performClick()
        // capture turns true once recording has started.
        waitFor { field<Boolean>(fragment, "capture") }
        // Advances 4 s of looper time, below the five seconds the test name gives as the minimum.
        looper.idleFor(Duration.ofSeconds(4))
        view(R.id.ivStopVideo).performClick() // too short: only a toast
        assertEquals(fragment.getString(R.string.no_video), ShadowToast.getTextOfLatestToast())
        // The refused stop leaves recording on.
        assertTrue(fragment.capture)
        looper.idleFor(Duration.ofSeconds(11)) // the ring reaches 15 s and stops the recording
        waitFor { currentDestination() == R.id.previewFragment }
        // The clip path kept in the fragment must hold data and match the preview's path argument.
        val file: File = field(fragment, "videoFile")
        assertTrue(file.length() > 0)
        assertEquals(file.absolutePath, previewArgs().getString("path"))
    }

    @Test
    fun verticalScanRunsAtTheStrengthSpeedThenTakesThePhoto() {
        openCamera()
        // With stepCount 3 the scan is expected to run at speed 6.
        vm.stepCount = 3
        filters.selectFilter(filters.filterList[1]); looper.idle() // Vertical
        // Picking Vertical leaves the plain GlFilter on the preview; the shutter swaps the scan
        // in, and the cast below depends on that.
        assertEquals(GlFilter::class.java, recorderFilter().javaClass) // plain preview until the shutter
        view(R.id.ivCaptureView).performClick()
        val scan = recorderFilter() as Vertical
        assertEquals(6, field<Int>(scan, "speed"))
        // The scan's own end raises Vertical.scanDone; waitFor lets real time pass while frames
        // are drawn.
        waitFor { Vertical.scanDone }
        waitFor { currentDestination() == R.id.previewFragment }
        assertNotNull(vm.lastBitmap)
    }

    @Test
    fun verticalScanEndingOfflineShowsTheNoInternetToast() {
        openCamera()
        filters.selectFilter(filters.filterList[1]); looper.idle() // Vertical
        view(R.id.ivCaptureView).performClick()
        val cm = controller.get().getSystemService(android.net.ConnectivityManager::class.java)
        // Empty capabilities replace the internet ones that start() set.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()) // lost mid-scan
        waitFor { Vertical.scanDone }
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(fragment.getString(R.string.no_internet_cm), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.permissionsFragment, currentDestination()) // no photo without the internet
    }

    @Test
    fun filterListButtonOpensTheFilterGrid() {
        openCamera()
        view(R.id.filterImage).performClick(); looper.idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.filterFragment, currentDestination())
        // The grid receives result "camera" in its arguments.
        assertEquals("camera", nav.currentBackStackEntry!!.arguments!!.getString("result"))
    }

    @Test
    fun savedFilesButtonShowsTheLastSavedFileAndOpensTheGallery() {
        // An 8x8 PNG is saved in the cache and recorded as the last path before the camera opens,
        // so its thumbnail can load into recentImage.
        val last = File(controller.get().cacheDir, "last.png")
        last.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        helpers.PreferenceStore(controller.get()).saveLastPath(last.path) // as the export does
        openCamera()
        // The thumbnail arrives asynchronously; the wait ends once recentImage holds a
        // BitmapDrawable.
        waitFor { (view(R.id.recentImage) as android.widget.ImageView).drawable is android.graphics.drawable.BitmapDrawable }
        view(R.id.recentImage).performClick(); looper.idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.savedImagesDetailFragment, currentDestination())
    }

    @Test
    fun backShowsTheLoadingDialogThenLeavesForTheTrendingTab() {
        openCamera()
        view(R.id.ivBack).performClick(); looper.idleFor(Duration.ofMillis(100))
        // The dialog is kept in the static MyTargetLog.loadingDialog, which close() clears.
        val dialog = MyTargetLog.loadingDialog!!
        assertTrue(dialog.isShowing)
        assertEquals(fragment.getString(R.string.loading_ads), dialog.findViewById<TextView>(R.id.tvMessage).text)
        assertEquals(R.id.permissionsFragment, currentDestination()) // still the camera for 700 ms
        waitFor { currentDestination() == R.id.trendingFragment }
    }

    @Test
    fun backReturnsToTheScreenTheCameraButtonWasPressedOn() {
        // Each pair is a button on the camera and the screen it leads to; 0 means no button, and
        // settings is reached by navigating directly.
        for ((button, screen) in listOf(R.id.filterImage to R.id.filterFragment, R.id.recentImage to R.id.savedImagesDetailFragment, 0 to R.id.settingsFragment)) {
            openCamera()
            // Leaves the camera for that screen, and the camera is then reopened from there, so
            // back should return to it.
            if (button != 0) view(button).performClick() else nav.navigate(R.id.settingsFragment)
            looper.idleFor(Duration.ofSeconds(1))
            // openCamera reassigns fragment to the new camera instance.
            openCamera()
            controller.get().onBackPressedDispatcher.onBackPressed() // the system back
            waitFor { currentDestination() == screen }
        }
    }

    @Test
    fun backWhileRecordingDropsTheClipAndSkipsThePreview() {
        openCamera()
        view(R.id.videoCaptureBtn).performClick()
        view(R.id.ivCaptureView).performClick()
        waitFor { fragment.capture }
        // Six seconds passes the five-second minimum, so only the back press can explain the
        // clip's removal.
        looper.idleFor(Duration.ofSeconds(6)) // long enough to be kept if it were not dropped
        val file: File = field(fragment, "videoFile")
        // The clip file appears on disk while recording.
        waitFor { file.exists() }
        view(R.id.ivBack).performClick()
        waitFor { currentDestination() == R.id.trendingFragment }
        // The deletion may lag the navigation, so the file is polled for up to 5 s.
        waitFor(5_000) { !file.exists() }
    }

    /** Non-premium users with the camera dialog switched on (type 2) get the premium dialog. */
    private fun openPremiumDialog(): AlertDialog {
        // Type 2 switches the dialog on; the defaults are set before the camera reads them.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("camera_dialog_type" to 2, "camera_dialog_ad_frequency" to 1))
        openCamera()
        looper.idleFor(Duration.ofSeconds(1))
        // The !! throws if no dialog was shown.
        return (field<AlertDialog?>(fragment, "dialog")!!).also { assertTrue(it.isShowing) }
    }

    @Test
    fun premiumDialogsBuyButtonOpensThePaywall() {
        openPremiumDialog().findViewById<View>(R.id.purchaseTV).performClick(); looper.idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.premiumFragment, currentDestination())
    }

    @Test
    fun premiumDialogsCloseButtonGoesHome() {
        openPremiumDialog().findViewById<View>(R.id.closetBtn).performClick(); looper.idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.trendingFragment, currentDestination())
    }

    @Test
    fun premiumDialogsQuickFilterPicksItsFilterAndTheDialogComesOnlyOnce() {
        val dialog = openPremiumDialog()
        // The dialog's Vertical shortcut selects that filter and closes the dialog.
        dialog.findViewById<View>(R.id.verticalFilter).performClick(); looper.idle()
        assertEquals("Vertical", filters.currentFilter.name)
        assertTrue(!dialog.isShowing)
        // Leaving for the filter grid and reopening the camera gives a new fragment, which must
        // not show the dialog again.
        view(R.id.filterImage).performClick(); looper.idleFor(Duration.ofSeconds(1))
        openCamera() // shown only once
        looper.idleFor(Duration.ofSeconds(1))
        assertNull(field<AlertDialog?>(fragment, "dialog"))
    }

    @Test
    fun swipeAfterAQuickFilterPickStepsFromThePickedFilter() {
        val dialog = openPremiumDialog() // Mirror selected
        dialog.findViewById<View>(R.id.verticalFilter).performClick(); looper.idle()
        (shadowOf(view(R.id.textureView)).onTouchListener as OnSwipeTouchListener).onSwipeLeft(); looper.idle()
        assertEquals("Mirror", filters.currentFilter.name) // the one after Vertical
        assertEquals("Mirror", (view(R.id.tvTitle) as TextView).text)
    }

    @Test
    fun premiumDialogIsNotShownToPaidUsers() {
        // close() resets premium; with premium on, the same type 2 defaults yield no dialog.
        BillingPrices.setPremium(true) // paid, set by the test
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("camera_dialog_type" to 2, "camera_dialog_ad_frequency" to 1))
        openCamera()
        looper.idleFor(Duration.ofSeconds(1))
        assertNull(field<AlertDialog?>(fragment, "dialog"))
    }
}
