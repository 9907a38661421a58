/*
 * Shows the fragment's dialog, suspends for 3.5 seconds and then dismisses it; any throwable
 * raised during these steps is logged instead of propagated.
 */
package app.video.feed

import logging.ErrorLogger
import com.example.timewarpscan.ui.feeds.SingleVideoPlayerFragment
import kotlinx.coroutines.delay

suspend fun dismissFullScreenDialog(fragment: SingleVideoPlayerFragment) {

    try {
        fragment.dialog?.show()
        delay(3500L)
        fragment.dialog?.dismiss()
    } catch (e: Throwable) {
        ErrorLogger.log(e, "Logger")
    }
}
