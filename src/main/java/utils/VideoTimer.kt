package utils

import android.os.Handler
import android.os.Looper
import java.util.Locale

/**
 * Recording clock on the main thread. Once its runnable is posted it adds [interval] ms to
 * elapsedTime on every tick and reports the time as "mm:ss" through onText and in ms through
 * onProgress, until the runnable is removed.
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
            if (elapsedTime == 0L) startTime = System.currentTimeMillis()
            elapsedTime += interval
            val seconds = elapsedTime / 1000
            onText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60))
            onProgress(elapsedTime)
            handler.postDelayed(this, interval)
        }
    }
}
