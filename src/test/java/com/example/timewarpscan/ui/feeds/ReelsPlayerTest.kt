/*
 * Exercises the full-screen reels player, reached from the trending grid, against a local content
 * server that serves stub files. openPlayer fakes an online network, builds the activity, visits
 * another tab first and then taps a reel; swipeUp sends raw touch events to the player's list so
 * it pages to the next reel. Tests check which media URI the shared player plays, the banner rule,
 * the control toggle, the one-time coach dialog, the ways back, and the Try button, which opens
 * the camera with the reel's filter and song. The server is stopped after each test.
 */
package com.example.timewarpscan.ui.feeds

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.media3.common.Player
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.config.AdConfig
import app.config.RemoteConfigKeys
import app.filters.FilterViewModel
import app.video.feed.TrendingViewHolder
import com.example.timewarpscan.utils.states.CaptureMode
import org.robolectric.shadows.ShadowDialog
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.filters.FilterFragment
import com.example.timewarpscan.ui.trending.TrendingVideoFragment
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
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

@RunWith(RobolectricTestRunner::class)
class ReelsPlayerTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server; stop() frees
     * the port for the next one.
     */
    private val server = ContentServer.start(8077, File("stubs/content")) // the default content_base_url
    private lateinit var a: MainActivity
    private val looper get() = shadowOf(Looper.getMainLooper())
    private fun idle(ms: Long = 1000) = looper.idleFor(Duration.ofMillis(ms))
    /**
     * This is read on each use, because navigation replaces the primary fragment and a stored
     * reference would go stale.
     */
    private val screen get() = (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!
    private val player get() = screen as SingleVideoPlayerFragment
    private val list get() = player.getBinding().recyclerView

    @After
    fun stop() = server.stop()

    /**
     * Polls for up to 20 s of wall-clock time. Each round sleeps 50 ms of real time, giving
     * background requests to the server time to complete, then idles the looper 100 ms. The final
     * assert fails the test on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(50); idle(100) }
        assertTrue(done())
    }

    /** As the user opens it: the trending tab, then a tap on the reel at [index]. */
    private fun openPlayer(index: Int, throughFilters: Boolean = false) {
        // Gives the active network the internet capability before the activity is built, so
        // connectivity checks see the device as online.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(2000)
        // Another tab is selected first, so the later switch to trending changes the selection
        // instead of reselecting the home tab. With throughFilters the filter tab is used, and
        // waitFor holds until its view model has filters.
        a.binding.bottomNavigation.selectedItemId = if (throughFilters) R.id.filterFragment else R.id.settingsFragment
        idle(2000)
        if (throughFilters) waitFor { (screen as FilterFragment).getFilterViewModel().getFilters().isNotEmpty() }
        a.lastAdTimestamp = 0
        a.binding.bottomNavigation.selectedItemId = R.id.trendingFragment
        idle(2000)
        tapReel(index)
    }

    private fun tapReel(index: Int) {
        val feed = screen as TrendingVideoFragment
        val grid = feed.requireView().findViewById<RecyclerView>(R.id.trendingVideosRv)
        // The grid is filled from the server in the background, so the tap waits until a holder is
        // bound at index.
        waitFor { grid.findViewHolderForAdapterPosition(index) != null }
        grid.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle(2000)
    }

    /** A quick drag up over half the reel, as a finger swipes to the next one (from above the time bar, which keeps its drags). */
    private fun swipeUp() {
        // The drag starts at 60% of the list height and moves up 10% on each of five moves, 10 ms
        // apart, ending at 10%. For a 1000 px list that is y 600 to y 100: a 500 px move in 60 ms.
        val t = SystemClock.uptimeMillis(); val x = list.width / 2f; val h = list.height.toFloat()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.6f, 0))
        for (i in 1..5) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, h * 0.6f - i * h * 0.1f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, h * 0.1f, 0))
    }

    /**
     * Returns null when no holder is bound at i; the cast is to a nullable type, so a missing
     * holder gives null instead of throwing.
     */
    private fun playerView(i: Int) = (list.findViewHolderForAdapterPosition(i) as TrendingViewHolder?)?.binding?.playerView

    /**
     * With no current item the URI is null, and toString() yields the text "null", which never
     * equals an expected URL.
     */
    private fun playing() = list.player.currentMediaItem?.localConfiguration?.uri.toString()
    private fun reel(i: Int) = player.feedViewModel.reels[i]

    @Test
    fun theTappedReelPlaysAndASwipeSnapsToTheNextOneWhichPlays() {
        openPlayer(3)
        // The played URL is AdConfig.baseUrl followed by the reel's warp_file.
        assertEquals(AdConfig.baseUrl + reel(3).warp_file, playing())
        assertTrue(list.player.playWhenReady)
        assertEquals(Player.REPEAT_MODE_ONE, list.player.repeatMode)
        swipeUp()
        idle(3000)
        // After the snap, the first attached child starts exactly at the list's top, so no part of
        // the previous reel shows.
        assertEquals(0, list.getChildAt(0).top) // snapped: the next reel fills the list
        assertEquals(4, list.currentPosition)
        assertEquals(AdConfig.baseUrl + reel(4).warp_file, playing())
        // A single player is moved: the new reel's view now holds it, and the old reel's view
        // holds none.
        assertSame(list.player, playerView(4)!!.player)
        assertEquals(null, playerView(3)?.player)
    }

    @Test
    fun theReelsPlayerBuildsNoBannerWhileSettingsDoes() {
        openPlayer(0)
        // Empties the banner container so that the child count after loadBannerAd reflects only
        // that call.
        val banners = a.binding.containerLayoutForBanner
        banners.removeAllViews()
        a.loadBannerAd()
        assertEquals(0, banners.childCount) // the player is among the screens without a banner
        a.navController.navigate(R.id.settingsFragment)
        idle(2000)
        assertEquals(1, banners.childCount)
    }

    @Test
    fun aTapOnTheReelShowsItsControlsAndASecondTapKeepsThem() {
        openPlayer(0)
        val view = playerView(0)!!
        view.hideController()
        idle()
        view.performClick()
        idle()
        assertTrue(view.isControllerFullyVisible)
        view.performClick() // the player view's own toggle would hide them; the reel shows them again
        idle()
        assertTrue(view.isControllerFullyVisible)
    }

    @Test
    fun theCoachDialogShowsForAFewSecondsOnTheFirstOpenOnly() {
        // firstLoad is a static flag that keeps its value across tests in one process, so it is
        // set to true here to get first-open behavior.
        SingleVideoPlayerFragment.firstLoad = true // a fresh process
        openPlayer(1)
        val coach = ShadowDialog.getLatestDialog()
        assertTrue(coach.isShowing)
        assertTrue(coach.findViewById<View>(R.id.lottieAnim) != null)
        idle(3000)
        assertFalse(coach.isShowing)
        player.getBinding().ivBack.performClick()
        idle(2000)
        tapReel(2)
        assertEquals(R.id.singleVideoPlayerFragment, a.navController.currentDestination?.id)
        // The second open made no new dialog: the latest dialog is still the same coach instance.
        assertSame(coach, ShadowDialog.getLatestDialog())
    }

    @Test
    fun theBackButtonAndSystemBackLeaveForTheFeed() {
        openPlayer(1)
        player.getBinding().ivBack.performClick()
        idle(2000)
        assertEquals(R.id.trendingFragment, a.navController.currentDestination?.id)
        tapReel(2)
        a.onBackPressedDispatcher.onBackPressed()
        idle(2000)
        assertEquals(R.id.trendingFragment, a.navController.currentDestination?.id)
    }

    private fun tryReel(i: Int) {
        waitFor { list.findViewHolderForAdapterPosition(i) != null }
        (list.findViewHolderForAdapterPosition(i) as TrendingViewHolder).binding.tryBtn.performClick()
        idle(2000)
    }

    @Test
    fun tryOpensTheCameraInVideoModeWithTheReelsFilterAndSong() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*RemoteConfigKeys.appPermissions)
        openPlayer(2, throughFilters = true) // the filter tab loads the filter list
        val p = player
        // a reel with a song and not the fallback filter
        val i = (2..6).first { reel(it).song != null && reel(it).filter!!.name != FilterViewModel.defaultFilters()[0].name }
        // openPlayer starts at reel 2, so i - 2 swipes reach reel i; for example, i = 4 takes two
        // swipes.
        repeat(i - 2) { swipeUp(); idle(2000) }
        val reel = reel(i)
        tryReel(i)
        assertEquals(R.id.myFiltersFragment, a.navController.currentDestination?.id)
        // The results are read through p, the player fragment kept before Try, because screen now
        // returns the camera.
        assertEquals(reel.filter!!.name, p.stateViewModel.currentFilter.name)
        assertEquals(reel.song, p.feedViewModel.song)
        assertEquals(CaptureMode.VIDEO, p.adsViewModel.captureMode)
    }

    @Test
    fun tryFallsBackToTheFirstDefaultFilterWhenTheFilterListDoesNotHoldTheReelsFilter() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*RemoteConfigKeys.appPermissions)
        // Without visiting the filter tab the filter list stays empty, so the reel's filter cannot
        // be matched and the first default filter is used.
        openPlayer(2) // no filter list loaded yet
        val p = player
        tryReel(2)
        assertEquals(R.id.myFiltersFragment, a.navController.currentDestination?.id)
        assertEquals(FilterViewModel.defaultFilters()[0].name, p.stateViewModel.currentFilter.name)
    }

    @Test
    fun theReelsScreenMadeAgainUnderTheCameraOpenedByTryPlaysTheReelAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*RemoteConfigKeys.appPermissions)
        openPlayer(2)
        // Kept so it can be compared with the player that the rebuilt view makes.
        val before = list.player
        tryReel(2)
        assertEquals(R.id.myFiltersFragment, a.navController.currentDestination?.id)
        // The camera's own back leads to the feed, so the camera is popped off the reels screen here.
        a.navController.popBackStack()
        idle(2000)
        assertEquals(R.id.singleVideoPlayerFragment, a.navController.currentDestination?.id)
        // The view made again plays through a new player: the old one was released with the old view.
        assertNotSame(before, list.player)
        assertTrue(list.player.playWhenReady)
        assertEquals(AdConfig.baseUrl + reel(2).warp_file, playing())
    }
}
