package com.example.timewarpscan.ui.savedImages

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.example.timewarpscan.R
import com.example.timewarpscan.saved.FakeMediaStore
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The saved tab as the bottom bar opens it: day groups and tabs, thumbnail → viewer at that item. */
@RunWith(RobolectricTestRunner::class)
class SavedGalleryTest {
    private val day = 24 * 60 * 60 * 1000L
    private val monday = 1_700_000_000_000L
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    private fun shown(a: MainActivity) = (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment
    private fun settle() = repeat(5) { Thread.sleep(100); idle() }

    private fun gallery(): Pair<MainActivity, SaveFileFragment> {
        SaveFileFragment.selectedFilter = 0
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        a.binding.bottomNavigation.selectedItemId = R.id.savedImagesDetailFragment
        settle()
        return a to shown(a) as SaveFileFragment
    }

    private fun names(f: SaveFileFragment) = f.adapter.differ.currentList.map { g -> g.files.map { it.file.name } }

    @Test
    fun theSavedTabListsPhotosAndVideosByDayAndTheTabsFilterThem() {
        val store = FakeMediaStore.install()
        store.addSaved("a.jpg", monday)
        store.addSaved("b.mp4", monday + 60_000)
        store.addSaved("c.png", monday - 2 * day)
        val (_, f) = gallery()
        assertEquals(listOf(listOf("b.mp4", "a.jpg"), listOf("c.png")), names(f))
        f.binding.radioImages.performClick(); settle()
        assertEquals(listOf(listOf("a.jpg"), listOf("c.png")), names(f))
        f.binding.radioVideos.performClick(); settle()
        assertEquals(listOf(listOf("b.mp4")), names(f))
        f.binding.radioAll.performClick(); settle()
        assertEquals(2, names(f).size)
    }

    @Test
    fun tappingAThumbnailOpensTheViewerAtThatItem() {
        val store = FakeMediaStore.install()
        store.addSaved("a.jpg", monday)
        store.addSaved("b.mp4", monday + 60_000)
        store.addSaved("c.png", monday - 2 * day)
        val (a, f) = gallery()
        // second group's first thumbnail: c.png, flattened index 2
        val day2 = f.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.rvFiles)
        day2.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        assertEquals(R.id.imageViewerFragment, a.navController.currentDestination?.id)
        val v = shown(a) as ImageViewerFragment
        assertEquals(listOf("b.mp4", "a.jpg", "c.png"), v.fileList.map { it.file.name })
        assertEquals(2, v.layoutManager.findFirstVisibleItemPosition())
    }
}
