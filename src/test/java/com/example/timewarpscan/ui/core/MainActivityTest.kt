/*
 * Launches MainActivity under Robolectric and checks its navigation host. It opens on the splash
 * with its injected members set, and the bottom bar's four tabs are graph destinations. Back is
 * held on splash and onboarding, and tab taps log events and are throttled by lastAdTimestamp. The
 * camera button routes through permission screens by what is granted, event names are normalised,
 * and layout direction follows the stored language. Each launch idles the main looper for 2 s so
 * posted work has run. The analytics event list only grows, so tests note its size first.
 */
package com.example.timewarpscan.ui.core

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import helpers.PreferenceStore
import org.robolectric.RuntimeEnvironment
import androidx.navigation.fragment.NavHostFragment
import app.main.listeners.MainMenuListener
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.splash.SplashFragment
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * idleFor advances the looper clock by 2 s and runs everything due by then, including delayed
     * posts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    /**
     * The nav host's primaryNavigationFragment is the fragment currently shown.
     */
    private fun shown(a: MainActivity) =
        (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Test
    fun theHostOpensOnTheSplashWithItsInjectedPartsAndFourTabsThatAreDestinations() {
        val a = launch()
        assertEquals(R.id.splashFragment, a.navController.currentDestination?.id)
        assertTrue(shown(a) is SplashFragment)
        // All four members must already be set once setup() has returned.
        listOf(a.firebaseAnalytics, a.saveFileService, a.tenjinFragmentLifecycleObserver, a.connectivityObserver).forEach { assertNotNull(it) }
        val menu = a.binding.bottomNavigation.menu
        val tabs = (0 until menu.size()).map { menu.getItem(it).itemId }
        assertEquals(listOf(R.id.trendingFragment, R.id.filterFragment, R.id.savedImagesDetailFragment, R.id.settingsFragment), tabs)
        // Each tab id must also be a graph node so selecting it can navigate.
        tabs.forEach { assertNotNull(a.navController.graph.findNode(it)) }
    }

    @Test
    fun theSessionStartLogsTheLaunchCountTheInternetStateAndTheDayAndWatchesConnectivity() {
        val events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        val before = events.loggedEvents.size
        val a = launch()
        val end = System.currentTimeMillis() + 10_000
        // Session events are logged asynchronously; the loop polls every 20 ms for up to 10 s
        // until a "day_" event, the last one expected, shows up.
        while (events.loggedEvents.drop(before).none { it.startsWith("day_") } && System.currentTimeMillis() < end) Thread.sleep(20)
        val session = events.loggedEvents.drop(before).filter { it.startsWith("app_open_count_") || it.startsWith("session_start_") || it.startsWith("day_") }
        // The open count depends on earlier launches in the process, so only its form is matched;
        // the name is the failure message.
        assertTrue(session[0], session[0].matches(Regex("app_open_count_\\d+")))
        // Robolectric's default network has no INTERNET capability: the app is offline
        assertEquals(listOf("session_start_internet_off", "day_1"), session.drop(1))
        val connectivity = a.getSystemService(ConnectivityManager::class.java)
        // A registered network callback shows the activity keeps watching connectivity after the
        // start.
        assertTrue(shadowOf(connectivity).networkCallbacks.isNotEmpty())
    }

    @Test
    fun backIsHeldOnTheSplashAndOnboarding() {
        val a = launch()
        // Back on the splash is consumed without leaving it, and the same holds after moving to
        // onboarding; the activity does not finish.
        a.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.splashFragment, a.navController.currentDestination?.id)
        a.navController.navigate(R.id.onboardingFragment)
        idle()
        a.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.onboardingFragment, a.navController.currentDestination?.id)
        assertFalse(a.isFinishing)
    }

    @Test
    fun aTabTapLogsItsEventAndShowsItsScreenWithTheBarWhileTheShownTabAndQuickRepeatsDoNothing() {
        val a = launch()
        val events = FirebaseAnalytics.getInstance(a)
        val before = events.loggedEvents.size
        // The bar group is hidden on the splash and must become visible once a tab screen is
        // shown.
        assertEquals(View.GONE, a.binding.bottomNavGroup.visibility)
        a.binding.bottomNavigation.selectedItemId = R.id.settingsFragment
        idle()
        assertEquals(R.id.settingsFragment, a.navController.currentDestination?.id)
        assertEquals(View.VISIBLE, a.binding.bottomNavGroup.visibility)
        assertTrue("setting_clk_from_bottom_bar" in events.loggedEvents.drop(before))

        // Zeroing lastAdTimestamp puts the next tap outside the throttle interval.
        a.lastAdTimestamp = 0
        a.binding.bottomNavigation.selectedItemId = R.id.filterFragment
        idle()
        assertEquals(R.id.filterFragment, a.navController.currentDestination?.id)
        // The filter tab navigates with a "callData" argument set to true.
        assertTrue(a.navController.currentBackStackEntry!!.arguments!!.getBoolean("callData"))

        val entry = a.navController.currentBackStackEntry
        val menu = a.binding.bottomNavigation.menu
        a.lastAdTimestamp = 0
        // Selecting the tab already shown still returns true from the listener.
        assertTrue(MainMenuListener(a).onNavigationItemSelected(menu.findItem(R.id.filterFragment)))
        // a tap within the 100 ms interval is refused
        a.lastAdTimestamp = System.currentTimeMillis()
        assertFalse(MainMenuListener(a).onNavigationItemSelected(menu.findItem(R.id.settingsFragment)))
        idle()
        // Neither the repeat of the shown tab nor the refused tap replaced the current back stack
        // entry.
        assertSame(entry, a.navController.currentBackStackEntry)
    }

    @Test
    fun eventNamesBecomeLowerSnakeCaseAndLongOnesLoseUnderscoresBeforeTheFortyCharacterCut() {
        val a = launch()
        a.logEvent("Photo Saved")
        a.logEvent("Premium Screen Opened From The Camera Button Timer")
        a.logEvent("a".repeat(20) + " " + "b".repeat(19))
        // Spaces become underscores and letters lower case. The 50-character second name exceeds
        // 40, so its underscores are dropped first, giving 43 letters, then cut to 40, ending in
        // "ti". The third is exactly 40 characters with its underscore (20 + 1 + 19), so it is
        // kept whole.
        val expected = listOf("photo_saved", "premiumscreenopenedfromthecamerabuttonti", "a".repeat(20) + "_" + "b".repeat(19))
        // the session events of this start may be logged in between
        assertEquals(expected, FirebaseAnalytics.getInstance(a).loggedEvents.filter { it in expected })
    }

    @Test
    fun showAdThenNavigateLogsThenMovesOnOrRunsTheFallbackWithoutADestination() {
        val a = launch()
        val before = FirebaseAnalytics.getInstance(a).loggedEvents.size
        MainActivity.showAdThenNavigate(a, R.id.settingsFragment, "Open Settings")
        idle()
        val after = FirebaseAnalytics.getInstance(a).loggedEvents.drop(before)
        // The callFrom text, logged as "open_settings", must come before the settings screen's
        // landing event, and navigation must end on settings.
        assertTrue(after.indexOf("open_settings") in 0 until after.indexOf("settings_screen_landed"))
        assertEquals(R.id.settingsFragment, a.navController.currentDestination?.id)
        var ran = false
        // Without a destination id, showAdThenNavigate runs the given lambda instead.
        MainActivity.showAdThenNavigate(a, callFrom = "fallback") { ran = true }
        idle()
        assertTrue(ran)
    }

    @Test
    fun theCameraButtonOpensThePermissionScreenUntilThePermissionsAreHeldThenTheCamera() {
        val a = launch()
        a.binding.cameraButton.performClick()
        idle()
        // With no permissions held the button leads to backPermissionFragment; after
        // RemoteConfigKeys.appPermissions are all granted it leads to permissionsFragment.
        assertEquals(R.id.backPermissionFragment, a.navController.currentDestination?.id)
        shadowOf(a.application).grantPermissions(*app.config.RemoteConfigKeys.appPermissions)
        a.binding.cameraButton.performClick()
        idle()
        assertEquals(R.id.permissionsFragment, a.navController.currentDestination?.id)
    }

    /**
     * Presses the camera button, checks the runtime request asks for exactly appPermissions, then
     * answers every permission with the same result.
     */
    private fun answerCameraPermissions(result: Int): MainActivity {
        val a = launch()
        a.binding.cameraButton.performClick()
        idle()
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(app.config.RemoteConfigKeys.appPermissions.toSet(), request.requestedPermissions.toSet())
        // The request code is sent back unchanged so the activity matches the answer to its own
        // request.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        idle()
        return a
    }

    @Test
    fun afterTheSavedTabTheCameraWaitsForTheCameraPermissionsToBeGranted() {
        val a = launch()
        a.binding.bottomNavigation.selectedItemId = R.id.savedImagesDetailFragment
        idle()
        a.binding.cameraButton.performClick()
        idle()
        assertEquals(R.id.backPermissionFragment, a.navController.currentDestination?.id)
        val request = shadowOf(a).lastRequestedPermission
        // Even after visiting the Saved tab, granting the request moves on from the permission
        // screen to myFiltersFragment.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
        assertEquals(R.id.myFiltersFragment, a.navController.currentDestination?.id)
    }

    @Test
    fun refusedCameraPermissionsLeadToTheTrendingTab() {
        val a = answerCameraPermissions(PackageManager.PERMISSION_DENIED)
        assertEquals(R.id.trendingFragment, a.navController.currentDestination?.id)
    }

    @Test
    fun grantedCameraPermissionsAreLoggedAndLeadOnToTheCamera() {
        val a = answerCameraPermissions(PackageManager.PERMISSION_GRANTED)
        assertEquals(R.id.myFiltersFragment, a.navController.currentDestination?.id)
        assertTrue("all_permissions_granted" in FirebaseAnalytics.getInstance(a).loggedEvents)
        // Granting also sets mainViewModel.enabledState to true.
        assertEquals(true, a.mainViewModel.enabledState.value)
    }

    @Test
    fun arabicUrduAndPersianLayOutTheHostRightToLeftAndOtherLanguagesLeftToRight() {
        val prefs = PreferenceStore(RuntimeEnvironment.getApplication())
        // Each round stores the code, then launches a new activity whose decor view must take the
        // paired direction; the code is the failure message.
        for ((code, direction) in listOf("ar" to View.LAYOUT_DIRECTION_RTL, "ur" to View.LAYOUT_DIRECTION_RTL, "fa" to View.LAYOUT_DIRECTION_RTL, "fr" to View.LAYOUT_DIRECTION_LTR)) {
            prefs.putString("changeLanguage", code)
            assertEquals(code, direction, launch().window.decorView.layoutDirection)
        }
    }

    @Test
    fun theBlankScreenMovesOnToTheEditorOnceCaptureIsEnabled() {
        val a = launch()
        a.navController.navigate(R.id.blankFragment)
        idle()
        assertTrue(shown(a) is BlankFragment)
        // Setting enabledState to true while the blank screen is shown must move navigation on to
        // previewFragment.
        a.mainViewModel.enabledState.value = true
        idle()
        assertEquals(R.id.previewFragment, a.navController.currentDestination?.id)
    }
}
