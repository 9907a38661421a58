/*
 * Drives TrendingVideoPagingSource directly with refresh loads of size 50 against a ContentServer.
 * It checks page keys and contents, then stops the server to get the fallback page. The served
 * stubs hold 55 items. Key null gives ids 1 to 50 with next key 2. Key 2 gives ids 51 to 55 with
 * previous key 1 and no next key. Ids are compared as sets because the page order is shuffled.
 */
package app.trending2

import androidx.paging.PagingSource
import app.api.ApiService
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrendingVideoPagingSourceTest {
    private lateinit var server: ContentServer

    @Before
    fun startServer() {
        server = ContentServer.start(0, File("stubs/content"))
    }

    @After
    fun stopServer() = server.stop()

    /**
     * The cast to Page means an Error result fails the test with a ClassCastException.
     */
    private fun load(baseUrl: String, key: Int?) = runBlocking {
        TrendingVideoPagingSource(RuntimeEnvironment.getApplication(), ApiService.create(baseUrl))
            .load(PagingSource.LoadParams.Refresh(key, 50, false)) as PagingSource.LoadResult.Page
    }

    @Test
    fun pagesOfFiftyFromTheServerShuffledUntilTheLastPage() {
        val first = load(server.baseUrl(), null)
        assertEquals((1..50).toSet(), first.data.map { it.id }.toSet())
        assertNull(first.prevKey)
        assertEquals(2, first.nextKey)
        val last = load(server.baseUrl(), 2)
        assertEquals((51..55).toSet(), last.data.map { it.id }.toSet())
        assertEquals(1, last.prevKey)
        assertNull(last.nextKey)
        // Songs come as absolute URLs on the same server
        assertEquals(server.baseUrl() + "media/songs/song2.m4a", first.data.first { it.id == 1 }.song!!.audio_file)
    }

    @Test
    fun aFailedLoadFallsBackToTheBundledVideosAsOnePage() {
        val url = server.baseUrl()
        // With the server stopped, the request fails. Even key 3 then yields the bundled list of
        // six items, with no key on either side.
        server.stop()
        val page = load(url, 3)
        assertEquals((1..6).toSet(), page.data.map { it.id }.toSet())
        assertNull(page.prevKey)
        assertNull(page.nextKey)
        // Missing fields get their defaults
        assertEquals(emptyList<Any>(), page.data.first { it.id == 3 }.hashtags)
    }
}
