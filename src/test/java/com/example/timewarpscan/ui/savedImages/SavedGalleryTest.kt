/*
 * Tests the saved-files tab of MainActivity against a FakeMediaStore. gallery() resets the shared
 * filter and selection statics, builds the activity, switches the bottom bar to the saved tab and
 * returns the fragment the nav host shows. names() flattens the adapter's day groups into file
 * names, so each assertion compares the grouping and order as shown. The tests cover the tab
 * filters, opening the viewer, selecting, sharing and deleting (through the system request and
 * through the direct delete), keeping the chosen tab, the empty placeholder, and the premium icon
 * and native ad. Premium is a static flag, so @After turns it off after each test.
 */
package com.example.timewarpscan.ui.savedImages

import adapters.SavedFilesHolder
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import app.billing2.BillingPrices
import app.config.RemoteConfigKeys
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import com.example.timewarpscan.R
import com.example.timewarpscan.saved.FakeMediaStore
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import com.example.timewarpscan.ui.shader_new.MyFiltersFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The saved tab as the bottom bar opens it: day groups and tabs, thumbnail → viewer at that item. */
@RunWith(RobolectricTestRunner::class)
class SavedGalleryTest {
    /**
     * Milliseconds in a day; c.png is placed two days back so it forms its own day group.
     */
    private val day = 24 * 60 * 60 * 1000L
    /**
     * A fixed timestamp, so the grouping does not depend on the test machine's clock.
     */
    private val monday = 1_700_000_000_000L
    /**
     * Advances the looper clock by 2 s and runs every task that falls due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    /**
     * The nav host's primaryNavigationFragment is the fragment of the current destination.
     */
    private fun shown(a: MainActivity) = (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment
    /**
     * Alternates real sleeps with looper idling, five rounds of about 100 ms, so work finished on
     * background threads can post back and run on the main thread.
     */
    private fun settle() = repeat(5) { Thread.sleep(100); idle() }

    /**
     * A test that sets premium and fails before resetting it would otherwise hide the premium icon
     * and the ad in later tests.
     */
    @After
    fun free() = BillingPrices.setPremium(false)

    private fun gallery(): Pair<MainActivity, SaveFileFragment> {
        // These statics outlive a test, so they are reset before each new activity reads them.
        SaveFileFragment.selectedFilter = 0
        SavedFilesHolder.selectedFiles.clear()
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        a.binding.bottomNavigation.selectedItemId = R.id.savedImagesDetailFragment
        settle()
        return a to shown(a) as SaveFileFragment
    }

    /**
     * currentList is what the adapter shows after its diff has been applied.
     */
    private fun names(f: SaveFileFragment) = f.adapter.differ.currentList.map { g -> g.files.map { it.file.name } }

    @Test
    fun theSavedTabListsPhotosAndVideosByDayAndTheTabsFilterThem() {
        val store = FakeMediaStore.install()
        store.addSaved("a.jpg", monday)
        store.addSaved("b.mp4", monday + 60_000)
        store.addSaved("c.png", monday - 2 * day)
        val (_, f) = gallery()
        // Worked example: b.mp4 is a minute newer than a.jpg, so it leads the first day group, and
        // c.png, two days older, forms the second group.
        assertEquals(listOf(listOf("b.mp4", "a.jpg"), listOf("c.png")), names(f))
        f.binding.radioImages.performClick(); settle()
        // The Images tab drops b.mp4 and keeps both day groups.
        assertEquals(listOf(listOf("a.jpg"), listOf("c.png")), names(f))
        f.binding.radioVideos.performClick(); settle()
        assertEquals(listOf(listOf("b.mp4")), names(f))
        f.binding.radioAll.performClick(); settle()
        // All brings back both groups.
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
        // The viewer gets every file flattened across the groups in display order, not only the
        // tapped day.
        assertEquals(listOf("b.mp4", "a.jpg", "c.png"), v.fileList.map { it.file.name })
        // It opens scrolled to the tapped item's flattened index.
        assertEquals(2, v.layoutManager.findFirstVisibleItemPosition())
    }

    /**
     * day is the outer group position and i the position inside that day's inner list.
     */
    private fun thumb(f: SaveFileFragment, day: Int, i: Int) =
        f.binding.recyclerView.findViewHolderForAdapterPosition(day)!!.itemView.findViewById<RecyclerView>(R.id.rvFiles)
            .findViewHolderForAdapterPosition(i)!!.itemView
    private fun selected() = SavedFilesHolder.selectedFiles.map { it.file.name }
    private fun threeFiles(): FakeMediaStore = FakeMediaStore.install().apply {
        addSaved("a.jpg", monday); addSaved("b.mp4", monday + 60_000); addSaved("c.png", monday - 2 * day)
    }

    @Test
    fun longPressAndTapsSelectItemsAndSelectAllTogglesTheShownTabWithTheCount() {
        threeFiles()
        val (_, f) = gallery()
        // Long-pressing a.jpg (first group, position 1) starts selection mode and selects it.
        thumb(f, 0, 1).performLongClick(); idle()
        assertEquals(listOf("a.jpg"), selected())
        assertEquals(View.VISIBLE, f.binding.ivShare.visibility)
        assertEquals(View.VISIBLE, f.binding.ivDelete.visibility)
        thumb(f, 1, 0).performClick(); idle() // while selecting, a tap adds...
        thumb(f, 0, 1).performClick(); idle() // ...or takes away
        // a.jpg was tapped off and c.png tapped on, leaving one.
        assertEquals(listOf("c.png"), selected())
        assertEquals(1, SavedFilesHolder.selectedCount.value)
        f.binding.radioImages.performClick(); settle()
        // Select-all on the Images tab selects a.jpg and c.png but not b.mp4, which that tab
        // hides.
        f.binding.selectAllButton.performClick(); idle()
        assertEquals(setOf("a.jpg", "c.png"), selected().toSet()) // only the shown tab's files
        assertEquals(2, SavedFilesHolder.selectedCount.value)
        assertTrue(f.adShown) // every shown file selected: the count observer marks it
        // A second press with every shown file selected clears the selection and hides the
        // actions.
        f.binding.selectAllButton.performClick(); idle()
        assertEquals(0, SavedFilesHolder.selectedCount.value)
        assertEquals(View.GONE, f.binding.ivShare.visibility)
        assertFalse(f.adShown)
    }

    @Test
    fun shareSendsTheSelectedFilesAsTheirContentUris() {
        threeFiles()
        val (a, f) = gallery()
        // Selects b.mp4 by long press, then adds c.png by tap.
        thumb(f, 0, 0).performLongClick(); thumb(f, 1, 0).performClick(); idle()
        f.binding.ivShare.performClick(); idle()
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals("*/*", send.type)
        // The streams follow the selection order, b.mp4 then c.png, as content URIs rather than
        // file paths.
        assertEquals(listOf("content://media/external/video/media/2", "content://media/external/images/media/3"),
            send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.map { it.toString() })
    }

    @Test
    fun deleteAsksTheSystemForTheSelectedItemsAndOnOkTheListReloadsWithoutThem() {
        val store = threeFiles()
        val (a, f) = gallery()
        thumb(f, 1, 0).performLongClick(); idle()
        f.binding.ivDelete.performClick(); idle()
        // The request URIs the fragment passed to the store's delete request; single() requires
        // exactly one request.
        val asked = FakeMediaStore.deleteRequests.single()
        assertEquals(listOf("content://media/external/images/media/3"), asked.map { it.toString() })
        // The delete is launched through an IntentSender, and its requestCode is what the result
        // must carry.
        val request = shadowOf(a).lastIntentSenderRequest
        // cancelled: nothing changes
        a.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_CANCELED, null); settle()
        assertEquals(listOf("c.png"), selected())
        // asked again and confirmed: the system has removed the row
        f.binding.ivDelete.performClick(); idle()
        // Removes the row as the system would on confirming, before the OK result arrives.
        store.delete(asked.single(), null, null)
        // The OK result makes the fragment reload and clear the selection.
        a.activityResultRegistry.dispatchResult(shadowOf(a).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null); settle()
        // c.png's day group is gone because no file is left in it.
        assertEquals(listOf(listOf("b.mp4", "a.jpg")), names(f))
        assertEquals(0, SavedFilesHolder.selectedCount.value)
        assertEquals(View.GONE, f.binding.ivDelete.visibility)
    }

    @Test
    fun belowApi30TheConfirmedDeleteRemovesTheFilesAndTheListReloadsWithoutThem() {
        threeFiles()
        val (_, f) = gallery()
        // savedItems[1] is the second day group, which holds only c.png.
        val c = f.savedItems[1].files.single().file
        f.lifecycleScope.launch { app.savedimages.ui.deleteFilesSafe(this, listOf(c), f) } // the delete dialog's confirm
        // Keeps settling, up to 30 times, while two groups are still listed, and stops once the
        // reload drops c.png's group.
        repeat(30) { if (names(f).size > 1) settle() }
        assertEquals(false, c.exists())
        assertEquals(listOf(listOf("b.mp4", "a.jpg")), names(f))
    }

    @Test
    fun theChosenTabIsKeptWhenComingBackToTheGallery() {
        threeFiles()
        val (a, f) = gallery()
        f.binding.radioVideos.performClick(); settle()
        a.lastAdTimestamp = 0
        a.binding.bottomNavigation.selectedItemId = R.id.settingsFragment; settle()
        a.lastAdTimestamp = 0
        a.binding.bottomNavigation.selectedItemId = R.id.savedImagesDetailFragment; settle()
        val back = shown(a) as SaveFileFragment
        // A new SaveFileFragment instance comes back with the Videos tab checked and the list
        // filtered to it.
        assertTrue(back.binding.radioVideos.isChecked)
        assertEquals(listOf(listOf("b.mp4")), names(back))
    }

    @Test
    fun anEmptyGalleryShowsItsPlaceholderWhoseTryCameraOpensTheCameraAndTheNextVisitListsTheNewFile() {
        val store = FakeMediaStore.install()
        // Grants the permissions the camera screen needs before Try camera can open it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*RemoteConfigKeys.appPermissions)
        val (a, f) = gallery()
        assertEquals(View.VISIBLE, f.binding.placeholder.visibility)
        assertEquals(View.GONE, f.binding.recyclerView.visibility)
        assertEquals(View.GONE, f.binding.buttonLinearLayout.visibility)
        // The placeholder's button goes to the camera screen.
        f.binding.tryCameraBtn.performClick(); settle()
        assertEquals(R.id.myFiltersFragment, a.navController.currentDestination?.id)
        // Added after the first load, so only a later visit can list it.
        store.addSaved("a.jpg", monday)
        (shown(a) as MyFiltersFragment).binding.recentImage.performClick(); settle() // the camera's saved-files button
        assertEquals(listOf(listOf("a.jpg")), names(shown(a) as SaveFileFragment))
    }

    @Test
    fun thePremiumButtonOpensPremiumAndPremiumUsersDoNotSeeIt() {
        threeFiles()
        val (a, f) = gallery()
        assertEquals(View.VISIBLE, f.binding.premiumIcon.visibility)
        f.binding.premiumIcon.performClick(); settle()
        assertEquals(R.id.premiumFragment, a.navController.currentDestination?.id)
        a.navController.popBackStack(); settle()
        // Turning premium on while the fragment is shown hides the icon without navigating again.
        BillingPrices.setPremium(true); idle()
        assertEquals(View.GONE, (shown(a) as SaveFileFragment).binding.premiumIcon.visibility)
    }

    @Test
    fun theNativeAdShowsOnlyToFreeUsersWithThreeOrMoreFiles() {
        // Gives the active network the internet capability so the device reads as online while the
        // ad rules are checked.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val store = FakeMediaStore.install()
        store.addSaved("a.jpg", monday); store.addSaved("b.mp4", monday)
        val (a, f) = gallery()
        // Two files are below the three needed for the ad.
        assertEquals(View.GONE, f.binding.nativeAdContainer.visibility)
        store.addSaved("c.png", monday)
        a.lastAdTimestamp = 0
        a.binding.bottomNavigation.selectedItemId = R.id.settingsFragment; settle()
        a.lastAdTimestamp = 0
        a.binding.bottomNavigation.selectedItemId = R.id.savedImagesDetailFragment; settle()
        val again = shown(a) as SaveFileFragment
        // A third file and a new visit make the ad container visible.
        assertEquals(View.VISIBLE, again.binding.nativeAdContainer.visibility)
        BillingPrices.setPremium(true); idle()
        assertEquals(View.GONE, again.binding.nativeAdContainer.visibility)
    }

    @Test
    fun backFirstClearsTheSelectionThenLeavesForTheTrendingTab() {
        threeFiles()
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Starts from the trending screen as it is after the splash, so trending lies below the
        // saved tab.
        a.navController.navigate(R.id.action_splashFragment_to_trendingFragment); idle() // as the splash leaves
        a.binding.bottomNavigation.selectedItemId = R.id.savedImagesDetailFragment; settle()
        val f = shown(a) as SaveFileFragment
        thumb(f, 0, 0).performLongClick(); idle()
        // The first back only clears the selection and stays on the saved tab.
        a.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(0, SavedFilesHolder.selectedCount.value)
        assertEquals(R.id.savedImagesDetailFragment, a.navController.currentDestination?.id)
        // With nothing selected, back leaves for the trending tab.
        a.onBackPressedDispatcher.onBackPressed(); settle()
        assertEquals(R.id.trendingFragment, a.navController.currentDestination?.id)
    }
}
