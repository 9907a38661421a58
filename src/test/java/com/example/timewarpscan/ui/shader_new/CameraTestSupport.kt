package com.example.timewarpscan.ui.shader_new

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The camera's private state, read by [name] up the class chain (the recorder, the clip file...). */
@Suppress("UNCHECKED_CAST")
fun <T> field(owner: Any, name: String): T {
    var c: Class<*>? = owner.javaClass
    while (c != null) {
        runCatching { return c!!.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T }
        c = c.superclass
    }
    error(name)
}

/** Lets real time pass (the stand-in camera and ffmpeg run on their own threads) while the main looper runs. */
fun waitFor(timeoutMs: Long = 20_000, check: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!check()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}
