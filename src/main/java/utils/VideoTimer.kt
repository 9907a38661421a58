package utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.Locale

/**
 * Recording clock on the main thread. Once its runnable is posted (first tick one [interval] after
 * the start) it sets elapsedTime to the time since the start on every tick, as ticks can run late,
 * and reports it as "mm:ss" through onText and in ms through onProgress, until the runnable is removed.
 */
class VideoTimer(
    private val onText: (String) -> Unit,
    private val onProgress: (Long) -> Unit,
) {
    val handler = Handler(Looper.getMainLooper())
    val interval = 100L
    var elapsedTime = 0L
    var startTime = 0L

    val runnable: Runnable = object : Runnable {
        override fun run() {
            if (elapsedTime == 0L) startTime = SystemClock.uptimeMillis() - interval
            elapsedTime = SystemClock.uptimeMillis() - startTime
            val seconds = elapsedTime / 1000
            onText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60))
            onProgress(elapsedTime)
            handler.postDelayed(this, interval)
        }
    }
}
