/*
 * Starts the local content server on port 8077 serving stubs/content, gives the default network
 * internet, launches MainActivity and switches to the trending tab. It then polls until the feed's
 * RecyclerView binds position 3, taps that row and checks that the reels player opens with index
 * 3. The server is stopped at the end.
 */
package com.example.timewarpscan.ui.trending

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TrendingTabTest {
    @Test
    fun theTrendingTabShowsTheFeedAndATapOpensTheReelsPlayerAtThatIndex() {
        val server = contentserver.ContentServer.start(8077, java.io.File("stubs/content")) // the default content_base_url
        val cm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(2))
        // Selecting the tab that is already marked would not navigate, so another tab is picked
        // first.
        a.binding.bottomNavigation.selectedItemId = R.id.settingsFragment // trending is the tab already marked
        looper.idleFor(Duration.ofSeconds(2))
        a.lastAdTimestamp = 0
        a.binding.bottomNavigation.selectedItemId = R.id.trendingFragment
        looper.idleFor(Duration.ofSeconds(2))
        val host = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val feed = host.childFragmentManager.primaryNavigationFragment as TrendingVideoFragment
        val list = feed.requireView().findViewById<RecyclerView>(R.id.trendingVideosRv)
        // The feed loads on a network thread, so real sleeps alternate with looper time for up to
        // 20 s.
        val end = System.currentTimeMillis() + 20_000
        while (list.findViewHolderForAdapterPosition(3) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50); looper.idleFor(Duration.ofMillis(100))
        }
        // More than three items, so index 3 is a real row.
        assertTrue(feed.adapter.itemCount > 3)
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.singleVideoPlayerFragment, a.navController.currentDestination?.id)
        // The tapped position arrives as the "index" argument.
        assertEquals(3, a.navController.currentBackStackEntry!!.arguments!!.getInt("index"))
        server.stop()
    }
}
