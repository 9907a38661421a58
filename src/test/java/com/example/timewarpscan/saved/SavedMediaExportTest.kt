/*
 * Tests two repository helpers with FakeMediaStore and a JDK HttpServer. listForBase must return
 * saved photos and videos from the "My Warps" folders in per-day groups, with days newest first
 * and files newest first within a day. It skips empty files and rows from other folders.
 * downloadAudio must save a served body into the given folder. On a 404 it must report false with
 * no path and leave currentOpMode at ERROR.
 */
package com.example.timewarpscan.saved

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.example.timewarpscan.data.others.AppRepository
import com.example.timewarpscan.utils.states.FFMpegMode
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Export helpers as the repository runs them: the saved-media query and grouping, the sound download. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedMediaExportTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val repository = AppRepository(app, OkHttpClient())
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L
    private val monday = 1_700_000_000_000L

    /**
     * Formats a time as dd-MM-yyyy in the default locale and time zone, the form the group dates
     * are compared against.
     */
    private fun dayOf(time: Long) = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date(time))

    @Test
    fun savedPhotosAndVideosAreListedNewestFirstAndGroupedByDay() = runBlocking {
        val store = FakeMediaStore.install()
        val photo = store.addSaved("a.jpg", monday)
        // One minute after the photo on the same day, so the video must come first in that day's
        // group.
        val video = store.addSaved("b.mp4", monday + 60_000)
        // Two days earlier, so this file forms a second group listed after the first.
        val older = store.addSaved("c.png", monday - 2 * day)
        // An empty file and a row outside "My Warps" are not listed.
        store.addSaved("empty.jpg", monday).writeBytes(ByteArray(0))
        // This file sits in filesDir and its row says Pictures/Other/, so neither its path nor its
        // relative path is under "My Warps".
        val other = File(app.filesDir, "other.jpg").apply { writeBytes(byteArrayOf(1)) }
        store.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, android.content.ContentValues().apply {
            put("_data", other.absolutePath); put("relative_path", "Pictures/Other/")
        })

        val groups = repository.listForBase()

        // Two groups are expected, the later day first; the empty file and the other row add none.
        assertEquals(listOf(dayOf(monday), dayOf(monday - 2 * day)), groups.map { it.date })
        assertEquals(listOf(video, photo), groups[0].files.map { it.file })
        assertEquals(listOf(older), groups[1].files.map { it.file })
    }

    @Test
    fun soundIsDownloadedToTheGivenFolderAndAFailureReportsError() = runBlocking {
        // Port 0 lets the system choose; the port is read back from server.address for the URLs.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/song.mp3") { ex ->
            ex.sendResponseHeaders(200, 4); ex.responseBody.use { it.write(byteArrayOf(7, 7, 7, 7)) }
        }
        // A length of -1 sends the 404 with no body.
        server.createContext("/missing.mp3") { ex -> ex.sendResponseHeaders(404, -1); ex.close() }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            var result: Pair<Boolean, String?>? = null
            repository.downloadAudio("$base/song.mp3", app.cacheDir) { ok, path -> result = ok to path }
            assertTrue(result!!.first)
            val file = File(result!!.second!!)
            assertEquals(app.cacheDir, file.parentFile)
            assertEquals(4L, file.length())

            // The same result variable is reused, so the checks below see the second callback's
            // values.
            repository.downloadAudio("$base/missing.mp3", app.cacheDir) { ok, path -> result = ok to path }
            assertFalse(result!!.first)
            assertNull(result!!.second)
            assertEquals(FFMpegMode.ERROR, repository.currentOpMode.value)
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}
