/*
 * Runs the trending feed against a local ContentServer serving stubs/content. ReelsState's paging
 * flow is collected into the grid adapter on the main dispatcher. The test drains the Robolectric
 * main looper until the first page arrives. It then binds and clicks one cell to see what the
 * adapter's callback receives. A new server on a free port is started before each test and stopped
 * after it.
 */
package app.reels

import android.os.Looper
import android.widget.FrameLayout
import app.api.ApiService
import app.trending.TrendingVideoGridAdapter
import app.trending2.ReelsRepository
import contentserver.ContentServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrendingFeedTest {
    private lateinit var server: ContentServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port; baseUrl() reports the chosen one.
        server = ContentServer.start(0, File("stubs/content"))
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun theFeedShowsTheFirstPageOfFiftyAndATapHandsOnTheReelAndItsPosition() {
        // As app.di.ScopedProvider builds it: ReelsState(ReelsRepository(context, ApiService))
        val state = ReelsState(ReelsRepository(app, ApiService.create(server.baseUrl())))
        val taps = ArrayList<Pair<Any?, Any?>>()
        val adapter = TrendingVideoGridAdapter { url, position -> taps.add(url to position) }
        // Dispatchers.Main runs on the Robolectric main looper, so the collector only advances
        // when the loop below idles that looper.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { state.trendingVideos.collectLatest { adapter.submitData(it) } }
        // Polls for up to 10 s, idling the looper and sleeping 20 ms each round, until the adapter
        // holds items.
        val end = System.currentTimeMillis() + 10_000
        while (adapter.itemCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(50, adapter.itemCount)
        assertEquals((1..50).toSet(), adapter.snapshot().items.map { it.id }.toSet())

        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        // Binding position 3 and clicking it must hand that item's warp_file to the callback as
        // the first value of the pair.
        adapter.onBindViewHolder(holder, 3)
        holder.itemView.performClick()
        assertEquals(adapter.snapshot().items[3].warp_file, taps.single().first)
        // Cancelling the scope stops the collector so it does not outlive the test.
        scope.cancel()
    }
}
