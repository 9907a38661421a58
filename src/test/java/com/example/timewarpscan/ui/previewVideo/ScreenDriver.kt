package com.example.timewarpscan.ui.previewVideo

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** The app started as Android starts it; screens are reached through its NavController. */
open class ScreenDriver {
    /** Drives the activity's lifecycle, e.g. to take the app to the background and back. */
    val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity = controller.get()
    val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    val screen: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    init {
        // Every sound the players open is 10 s long.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
    }

    fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    fun <T : View> view(id: Int): T = screen.requireView().findViewById(id)
    fun click(id: Int) { view<View>(id).performClick(); idle() }

    /** The screen the app was on before [open]. */
    var start = 0

    fun open(destination: Int, args: Bundle) {
        idle()
        start = nav.currentDestination!!.id
        nav.navigate(destination, args)
        idle()
    }

    /** Runs the looper until [done] holds (the export runs on other threads), or fails after 60 s. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(50); idle(100) }
        assertEquals(true, done())
    }

    fun dialogButton(id: Int): View = (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).findViewById(id)

    /** Whether Debian's ffprobe finds a sound stream in [file]. */
    fun hasSound(file: File): Boolean {
        val p = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries", "stream=index", "-of", "csv=p=0", file.path).start()
        val out = p.inputStream.bufferedReader().readText()
        return p.waitFor() == 0 && out.isNotBlank()
    }

    /** A 2 s clip (as the camera records it) or a 4 s sound, written with Debian's ffmpeg. */
    fun media(name: String): File {
        val file = File(activity.cacheDir, name)
        val source = if (name.endsWith(".mp4")) listOf("-f", "lavfi", "-i", "color=c=blue:s=64x64:d=2", "-pix_fmt", "yuv420p")
        else listOf("-f", "lavfi", "-i", "sine=frequency=440:duration=4")
        val p = ProcessBuilder(listOf("ffmpeg", "-nostdin", "-loglevel", "error", "-y") + source + file.absolutePath)
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        assertEquals(0, p.waitFor())
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(activity, Uri.fromFile(file)), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION,
            if (name.endsWith(".mp4")) "2000" else "4000"
        )
        return file
    }
}
