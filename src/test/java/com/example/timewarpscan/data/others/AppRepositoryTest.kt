/*
 * Exercises AppRepository's file helpers against a local ContentServer. downloadAudio reports
 * through its callback either true and the saved path, or false and null. A failure also leaves
 * currentOpMode at ERROR until updateCurrentOpState sets it back to EMPTY. deleteOldVideo is
 * checked on a clip written to the cache directory. The repository is created on first access
 * inside a test.
 */
package com.example.timewarpscan.data.others

import com.example.timewarpscan.utils.states.FFMpegMode
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class AppRepositoryTest {
    private lateinit var server: ContentServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val repository by lazy { AppRepository(app, OkHttpClient()) }

    @Before
    fun startServer() {
        server = ContentServer.start(0, File("stubs/content"))
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun downloadAudioSavesTheReelSongIntoTheFolder() = runBlocking {
        var result: Pair<Boolean, String?>? = null
        // The callback is read right after the call inside runBlocking, so it must have run before
        // downloadAudio returns.
        repository.downloadAudio(server.baseUrl() + "media/songs/song1.m4a", app.cacheDir) { ok, path -> result = ok to path }
        assertEquals(true, result!!.first)
        assertEquals(app.cacheDir, File(result!!.second!!).parentFile)
        // The saved bytes must equal the stub file byte for byte, since the server serves from the
        // same stubs/content folder.
        assertArrayEquals(File("stubs/content/media/songs/song1.m4a").readBytes(), File(result!!.second!!).readBytes())
    }

    @Test
    fun aFailedDownloadReportsFalseAndErrorUntilTheStateIsReset() = runBlocking {
        var result: Pair<Boolean, String?>? = null
        repository.downloadAudio(server.baseUrl() + "media/songs/missing.m4a", app.cacheDir) { ok, path -> result = ok to path }
        assertFalse(result!!.first)
        assertNull(result!!.second)
        assertEquals(FFMpegMode.ERROR, repository.currentOpMode.value)
        // This call is what moves the mode from ERROR back to EMPTY.
        repository.updateCurrentOpState()
        assertEquals(FFMpegMode.EMPTY, repository.currentOpMode.value)
    }

    @Test
    fun deleteOldVideoRemovesTheClip() {
        val clip = File(app.cacheDir, "video1.mp4").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        repository.deleteOldVideo(clip.path)
        assertFalse(clip.exists())
    }
}
