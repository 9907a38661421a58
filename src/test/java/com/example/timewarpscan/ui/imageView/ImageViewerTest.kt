/*
 * Seeds a fake media store with saved files, opens the saved tab and taps a thumbnail in a day
 * group to test the image viewer that opens. viewer() resets the saved screen's static filter,
 * builds the activity and returns it with the viewer; holder() reads the pager's view holder at a
 * position. Tests cover newest-first order and video playback, the photos tab limiting what the
 * viewer holds, the share chooser's content URI, deleting through a system request whose result
 * the test plays back, and leaving for home. settle() gives background media queries real time to
 * finish between looper idles.
 */
package com.example.timewarpscan.ui.imageView

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.imageviewer.ui.VideoViewHolder
import com.example.timewarpscan.R
import com.example.timewarpscan.saved.FakeMediaStore
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

/**
 * The viewer as a gallery thumbnail opens it: paging, photo/video, play, share, delete, back; and the
 * saved tab's review prompt.
 */
@RunWith(RobolectricTestRunner::class)
class ImageViewerTest {
    /**
     * A fixed base time in milliseconds; files are placed minutes or days apart from it to set
     * their order and their day groups.
     */
    private val monday = 1_700_000_000_000L
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    /**
     * Five rounds of a 100 ms real sleep plus a 2 s looper idle, for work that runs off the main
     * thread and then posts back.
     */
    private fun settle() = repeat(5) { Thread.sleep(100); idle() }
    private fun shown(a: MainActivity) = (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    /** Saved tab (optionally the [tab] radio) → tap the [n]th thumbnail of day group [day] → the viewer. */
    private fun viewer(store: FakeMediaStore, n: Int = 0, day: Int = 0, tab: Int? = null): Pair<MainActivity, ImageViewerFragment> {
        // selectedFilter is static and keeps its value across tests, so it is set to 0 before each
        // activity is built.
        SaveFileFragment.selectedFilter = 0
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        a.binding.bottomNavigation.selectedItemId = R.id.savedImagesDetailFragment
        settle()
        val f = shown(a) as SaveFileFragment
        if (tab != null) { f.binding.root.findViewById<View>(tab).performClick(); settle() }
        // The saved list has one row per day group, each with its own rvFiles list; day picks the
        // row and n the thumbnail within it.
        val group = f.binding.recyclerView.findViewHolderForAdapterPosition(day)!!.itemView.findViewById<RecyclerView>(R.id.rvFiles)
        group.findViewHolderForAdapterPosition(n)!!.itemView.performClick()
        settle()
        return a to shown(a) as ImageViewerFragment
    }

    private fun holder(v: ImageViewerFragment, i: Int) = v.binding.recyclerView.findViewHolderForAdapterPosition(i) as VideoViewHolder

    @Test
    fun pagesThroughTheItemsShowingPhotosAndPlayingVideos() {
        val store = FakeMediaStore.install()
        store.addSaved("a.jpg", monday)
        store.addSaved("b.mp4", monday + 60_000)
        val (_, v) = viewer(store)
        // b.mp4 was saved one minute later than a.jpg, so the viewer lists it first: newest first.
        assertEquals(listOf("b.mp4", "a.jpg"), v.recyclerAdapter.currentList.map { it.name })
        val video = holder(v, 0)
        assertEquals(View.VISIBLE, video.binding.playBtn.visibility)
        video.binding.playBtn.performClick(); idle()
        assertTrue(video.videoView.isPlaying)
        video.itemView.performClick(); idle() // tap pauses
        assertFalse(video.videoView.isPlaying)
        assertEquals(View.VISIBLE, video.binding.playBtn.visibility)
        video.binding.playBtn.performClick(); idle()
        // The shadow lets the test call the completion listener directly, as if the video had
        // played to its end.
        shadowOf(video.videoView).onCompletionListener.onCompletion(null) // played to the end
        assertEquals(View.VISIBLE, video.binding.thumbnail.visibility)
        assertEquals(View.GONE, video.videoView.visibility)
        v.binding.recyclerView.scrollToPosition(1); idle()
        assertEquals(1, v.layoutManager.findFirstVisibleItemPosition())
        assertEquals(View.VISIBLE, holder(v, 1).binding.imageView.visibility)
    }

    @Test
    fun fromThePhotosTabTheViewerHoldsOnlyPhotosAndOpensAtTheTappedOne() {
        val store = FakeMediaStore.install()
        store.addSaved("a.jpg", monday)
        store.addSaved("b.mp4", monday + 60_000)
        // Two days earlier, so c.png falls into a second day group; on the photos tab it is
        // thumbnail 0 of group 1.
        store.addSaved("c.png", monday - 2 * 24 * 60 * 60 * 1000L)
        val (_, v) = viewer(store, 0, 1, R.id.radioImages) // c.png, second photo shown
        assertEquals(listOf("a.jpg", "c.png"), v.recyclerAdapter.currentList.map { it.name })
        // The viewer opens scrolled to the tapped photo, which is index 1 in the photos-only list.
        assertEquals(1, v.layoutManager.findFirstVisibleItemPosition())
    }

    @Test
    fun shareSendsTheCurrentItemsContentUri() {
        val store = FakeMediaStore.install()
        val file = store.addSaved("a.jpg", monday)
        // as on a device, Pictures/ lies in external storage (the FileProvider's external-path root)
        ShadowEnvironment.setExternalStorageDirectory(file.parentFile!!.parentFile!!.parentFile!!.toPath())
        val (a, v) = viewer(store)
        v.binding.ivShare.performClick(); idle()
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT; that intent's stream extra carries a
        // content URI, not a file path.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        assertTrue(uri.path!!.endsWith("/My Warps/a.jpg"))
    }

    @Test
    fun deleteAsksTheSystemForTheCurrentItemThenDropsItAndLeavesWhenTheTabHasNoneLeft() {
        val store = FakeMediaStore.install()
        store.addSaved("a.jpg", monday)
        store.addSaved("b.mp4", monday + 60_000)
        store.addSaved("c.png", monday + 120_000)
        val (a, v) = viewer(store, 1, tab = R.id.radioImages) // a.jpg among the photos
        v.binding.ivDelete.performClick(); idle()
        // the user declines the system dialog: nothing changes
        a.activityResultRegistry.dispatchResult(shadowOf(a).lastIntentSenderRequest.requestCode, Activity.RESULT_CANCELED, null)
        settle()
        // Both photos remain, newest first; the viewer had opened at index 1, a.jpg.
        assertEquals(listOf("c.png", "a.jpg"), v.recyclerAdapter.currentList.map { it.name })
        v.binding.ivDelete.performClick(); idle()
        // The fake records the URIs of each delete request; the last request must hold exactly
        // one, and its DATA column must point at a.jpg.
        val asked = FakeMediaStore.deleteRequests.last().single()
        store.query(asked, arrayOf(MediaStore.MediaColumns.DATA), null, null, null).use {
            assertTrue(it.moveToFirst() && it.getString(0).endsWith("/a.jpg"))
        }
        store.delete(asked, null, null) // the system removes the row, then answers OK
        a.activityResultRegistry.dispatchResult(shadowOf(a).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        settle()
        assertEquals(listOf("c.png"), v.recyclerAdapter.currentList.map { it.name })
        v.binding.ivDelete.performClick(); idle() // the last photo: only a video stays
        store.delete(FakeMediaStore.deleteRequests.last().single(), null, null)
        a.activityResultRegistry.dispatchResult(shadowOf(a).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        settle()
        // With no photo left on that tab, the viewer returns to the saved screen.
        assertEquals(R.id.savedImagesDetailFragment, a.navController.currentDestination?.id)
    }

    @Test
    fun theBackIconAndTheBackKeyLeaveTheViewerForHome() {
        val store = FakeMediaStore.install()
        store.addSaved("a.jpg", monday)
        // Each exit gets a fresh activity and viewer, since the first exit leaves the viewer.
        val presses = listOf<(MainActivity, ImageViewerFragment) -> Unit>(
            { _, v -> v.binding.ivBack.performClick() }, { a, _ -> a.onBackPressedDispatcher.onBackPressed() })
        for (press in presses) {
            val (a, v) = viewer(store)
            press(a, v); settle()
            // Both exits go to the trending screen, the home tab, rather than back to the saved
            // tab the viewer was opened from.
            assertEquals(R.id.trendingFragment, a.navController.currentDestination?.id)
        }
    }
}
