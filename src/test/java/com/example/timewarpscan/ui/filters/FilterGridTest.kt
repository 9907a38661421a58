/*
 * Checks the filter grid from its two entry points, the bottom bar's filter tab and the camera's
 * filter button, against a local content server serving stub filter data. start() can fake an
 * online network, grants the app's permissions and builds the activity. tap() waits for the list
 * and its holder, clicks a cell and returns that filter's name. Tests cover a tap selecting the
 * filter and opening the camera, the premium gate set by remote config defaults, the error panel
 * when the server is down, and the offline layout. stop() ends the server and restores the
 * defaults.
 */
package com.example.timewarpscan.ui.filters

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.config.RemoteConfigKeys
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/** The filter grid as the user reaches it: the bottom bar's filter tab or the camera's filter button. */
@RunWith(RobolectricTestRunner::class)
class FilterGridTest {
    private val server = ContentServer.start(8077, File("stubs/content")) // the default content_base_url
    private lateinit var a: MainActivity
    private fun idle(ms: Long = 2000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private val screen get() = (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!
    private val destination get() = a.navController.currentDestination?.id

    @After
    fun stop() {
        server.stop()
        // Restores filter_ad_mode 0 and an empty free_filter_names after each test, because the
        // remote config instance outlives the test and the premium test changes them.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("filter_ad_mode" to 0, "free_filter_names" to ""))
    }

    /**
     * With online false no internet capability is added; the offline test relies on this to reach
     * the no-data layout.
     */
    private fun start(online: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        if (online) {
            val cm = app.getSystemService(ConnectivityManager::class.java)
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        }
        // Grants every permission the app lists, so opening the camera is not held up by a
        // permission request.
        shadowOf(app).grantPermissions(*RemoteConfigKeys.appPermissions)
        a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    private fun filterTab(): FilterFragment {
        a.binding.bottomNavigation.selectedItemId = R.id.filterFragment
        idle()
        return screen as FilterFragment
    }

    /** Taps the grid cell at [position] once the list has come from the content server; its filter's name. */
    private fun tap(grid: FilterFragment, position: Int): String {
        val end = System.currentTimeMillis() + 20_000
        // Polls with 50 ms real sleeps and 100 ms looper idles, for up to 20 s, until a holder is
        // bound at position and the view model holds more than position filters; position 2, for
        // example, needs at least 3. The loop does not fail on timeout; the indexing below throws
        // instead.
        while ((grid.getBinding().rvFilters.findViewHolderForAdapterPosition(position) == null || grid.getFilterViewModel().getFilters().size <= position)
            && System.currentTimeMillis() < end) {
            Thread.sleep(50); idle(100)
        }
        val name = grid.getFilterViewModel().getFilters()[position].name
        grid.getBinding().rvFilters.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
        return name
    }

    @Test
    fun theFilterTabsTapSelectsTheFilterAndOpensTheCamera() {
        start()
        val grid = filterTab()
        val name = tap(grid, 2)
        assertEquals(R.id.myFiltersFragment, destination)
        // The name read before the tap must now be the current filter of the grid's view model.
        assertEquals(name, grid.getFilterViewModel().currentFilter.name)
    }

    @Test
    fun theCamerasFilterButtonOpensTheGridAndATapReturnsToTheCameraWithIt() {
        start()
        a.binding.cameraButton.performClick()
        idle()
        screen.requireView().findViewById<View>(R.id.filterImage).performClick()
        idle()
        assertEquals(R.id.filterFragment, destination)
        val grid = screen as FilterFragment
        val name = tap(grid, 4)
        assertEquals(R.id.myFiltersFragment, destination)
        assertEquals(name, grid.getFilterViewModel().currentFilter.name)
    }

    @Test
    fun inPremiumModeALockedFilterOpensThePremiumScreenAFreeOneTheCamera() {
        // Mode 2 with only Mirror free: the cell at 1 is locked and must lead to the premium
        // screen, while Mirror at 2 opens the camera.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("filter_ad_mode" to 2, "free_filter_names" to "Mirror"))
        start()
        var grid = filterTab()
        tap(grid, 1) // Vertical: locked
        assertEquals(R.id.premiumFragment, destination)
        // Popping the premium screen puts a grid fragment back on top, so the fragment is looked
        // up again rather than reused.
        a.navController.popBackStack()
        idle()
        grid = screen as FilterFragment
        assertEquals("Mirror", tap(grid, 2))
        assertEquals(R.id.myFiltersFragment, destination)
    }

    @Test
    fun onlineWithTheServerDownTheGridShowsTheErrorPanelsMessage() {
        // The server is stopped before start() while the network still reports internet, so the
        // load is attempted and fails instead of being treated as offline.
        server.stop()
        start()
        val b = filterTab().getBinding()
        val end = System.currentTimeMillis() + 20_000
        while (b.layoutError.root.visibility != View.VISIBLE && System.currentTimeMillis() < end) { Thread.sleep(50); idle(100) }
        assertEquals(View.VISIBLE, b.layoutError.root.visibility)
        // The message is taken from the error panel's first child.
        assertEquals(a.getString(R.string.filters_error), (b.layoutError.root.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun offlineTheGridShowsTheNoDataLayoutAndTheDefaultFiltersWhichOpenTheCamera() {
        // Offline, the grid list stays hidden and the buttons layout offers the default filters;
        // its Vertical button selects that filter and opens the camera.
        start(online = false)
        val grid = filterTab()
        val b = grid.getBinding()
        assertEquals(View.VISIBLE, b.noDataLayout.root.visibility)
        assertEquals(View.VISIBLE, b.buttonsLayout.root.visibility)
        assertTrue(b.rvFilters.visibility != View.VISIBLE)
        b.buttonsLayout.vertical.performClick()
        idle()
        assertEquals(R.id.myFiltersFragment, destination)
        assertEquals("Vertical", grid.getFilterViewModel().currentFilter.name)
    }
}
