/*
 * Runs AppRepository.addAudioToVideo on media made here with the ffmpeg command-line tool: a 2 s
 * 64x64 blue clip and a 4 s 440 Hz tone. The mode reads LOADING at once. The test then polls
 * currentOpMode while idling the main looper, until the mode changes or 60 s pass. Success means
 * an mp4 named "video…" exists in exportDirectory() and the source clip is gone. The machine
 * running the test needs an ffmpeg binary on its PATH.
 */
package com.example.timewarpscan.saved

import android.app.Application
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import com.example.timewarpscan.data.others.AppRepository
import com.example.timewarpscan.utils.states.FFMpegMode
import kotlinx.coroutines.runBlocking
import media.exportDirectory
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Sound onto a saved clip: AppRepository.addAudioToVideo -> ClipWithAudio -> the FFmpeg stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClipWithAudioTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Runs ffmpeg without stdin, logging errors only and overwriting outputs. Output is discarded,
     * and any non-zero exit code fails the test.
     */
    private fun ffmpeg(vararg args: String) {
        val p = ProcessBuilder(listOf("ffmpeg", "-nostdin", "-loglevel", "error", "-y") + args)
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        assertEquals(0, p.waitFor())
    }

    @Test
    fun clipGetsTheSoundInTheExportFolderAndTheSourceIsDeleted() = runBlocking {
        val video = File(app.cacheDir, "clip.mp4")
        val audio = File(app.cacheDir, "song.m4a")
        ffmpeg("-f", "lavfi", "-i", "color=c=blue:s=64x64:d=2", "-pix_fmt", "yuv420p", video.absolutePath)
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=4", audio.absolutePath)
        // Robolectric's metadata retriever returns only what is registered, so the clip's 2000 ms
        // duration is added for this file's data source.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(app, Uri.fromFile(video)), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000"
        )
        val repository = AppRepository(app, OkHttpClient())

        repository.addAudioToVideo(video.absolutePath, audio.absolutePath, 1f)
        // The call returns while the work is still running, so the mode is already LOADING here.
        assertEquals(FFMpegMode.LOADING, repository.currentOpMode.value)
        val deadline = System.currentTimeMillis() + 60_000
        while (repository.currentOpMode.value == FFMpegMode.LOADING && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Loop exit alone proves nothing, since it also ends at the deadline; this check requires
        // SUCCESS.
        assertEquals(FFMpegMode.SUCCESS, repository.currentOpMode.value)
        val exported = exportDirectory().listFiles()!!.single { it.name.startsWith("video") && it.name.endsWith(".mp4") }
        assertTrue(exported.length() > 0)
        assertFalse(video.exists())
    }
}
