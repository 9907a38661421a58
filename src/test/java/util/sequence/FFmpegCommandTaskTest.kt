/*
 * Checks FFmpegCommandTask in two ways: how it splits a command string into arguments, and how its
 * exit code becomes the FFMpegMode in AppRepository.currentOpMode once run through an
 * FFmpegVideoJob. Real ffmpeg runs execute on the AsyncTask thread pool. The main looper is idled
 * so results posted there land.
 */
package util.sequence

import android.app.Application
import android.os.AsyncTask
import android.os.Looper
import com.example.timewarpscan.data.others.AppRepository
import com.example.timewarpscan.utils.states.FFMpegMode
import helpers.PreferenceStore
import kotlinx.coroutines.MainScope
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FFmpegCommandTaskTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A new repository for each test instance, so one test's mode cannot carry into another.
     */
    private val repository = AppRepository(app, OkHttpClient())
    private val dir = File(app.cacheDir, "ff").apply { mkdirs() }

    private fun run(command: String, old: File, out: File): FFMpegMode {
        // Each task gets a fresh id from the shared counter.
        FFmpegCommandTask(IdSequenceHolder.idCounter.incrementAndGet(), command, FFmpegVideoJob(MainScope(), repository, old.path, out))
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        val end = System.currentTimeMillis() + 20_000
        // Polls until the mode leaves EMPTY or 20 s pass; on timeout EMPTY is returned and the
        // caller's assertion fails.
        while (repository.currentOpMode.value == FFMpegMode.EMPTY && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return repository.currentOpMode.value
    }

    @Test
    fun splitsOnSpacesKeepingQuotedPartsTogether() {
        // The job is null because only parsing is checked here.
        val task = FFmpegCommandTask(1, "-i '/my dir/a b.mp4'  -vf \"drawtext=text='x y'\" -y out\\'s.mp4 'open end", null)
        // Quotes group words and are stripped, the double space yields no empty argument, a
        // backslash before a quote outside quotes is kept as is, and an unclosed quote runs to the
        // end.
        assertEquals(listOf("-i", "/my dir/a b.mp4", "-vf", "drawtext=text='x y'", "-y", "out\\'s.mp4", "open end"), task.arguments.toList())
    }

    @Test
    fun exitCodeZeroIsSuccessDeletesTheSourceAndRemembersTheOutput() {
        val old = File(dir, "old.mp4").apply { writeText("x") }
        val out = File(dir, "out.mp4")
        // lavfi synthesizes a 0.2 s 32x32 red clip, so no input file is needed.
        assertEquals(FFMpegMode.SUCCESS, run("-f lavfi -i color=c=red:s=32x32:d=0.2 -y '${out.path}'", old, out))
        assertTrue(out.length() > 0)
        // Success deletes the job's source and stores the output's absolute path under
        // KEY_FILE_PATH.
        assertFalse(old.exists())
        assertEquals(out.absolutePath, PreferenceStore(app).preferences.getString(PreferenceStore.KEY_FILE_PATH, null))
    }

    @Test
    fun failingRunIsErrorAndCancelCodeIsCancel() {
        val old = File(dir, "keep.mp4").apply { writeText("x") }
        // A missing input makes ffmpeg fail, which gives ERROR and leaves the source in place.
        assertEquals(FFMpegMode.ERROR, run("-i '${dir.path}/missing.mp4' -y '${dir.path}/o.mp4'", old, File(dir, "o.mp4")))
        assertTrue(old.exists())
        val task = FFmpegCommandTask(2, "", FFmpegVideoJob(MainScope(), repository, old.path, File(dir, "o.mp4")))
        // onPostExecute is called directly with 255, which maps to CANCEL without running ffmpeg.
        FFmpegCommandTask::class.java.getDeclaredMethod("onPostExecute", Int::class.java).apply { isAccessible = true }.invoke(task, 255)
        assertEquals(FFMpegMode.CANCEL, repository.currentOpMode.value)
    }
}
