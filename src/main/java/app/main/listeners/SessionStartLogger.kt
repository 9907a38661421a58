/*
 * Logs three session-start events 10 ms apart: the stored open count, internet on or off, and the
 * day number. A failure logs the exception and skips any remaining events.
 */
package app.main.listeners

import app.common.isInternetAvailable
import logging.ErrorLogger
import com.example.timewarpscan.ui.core.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun sessionStartLogger(scope: CoroutineScope, activity: MainActivity) {
    try {
        // A stored app_count of 3 gives "app_open_count_3", and a missing key gives
        // "app_open_count_0".
        activity.logEvent("app_open_count_${activity.preferences.preferences.getInt("app_count", 0)}")
        delay(10L)
        if (isInternetAvailable(activity)) activity.logEvent("session_start_internet_on")
        else activity.logEvent("session_start_internet_off")
        delay(10L)
        activity.logEvent("Day_${activity.preferences.dayNumber()}")
    } catch (e: Throwable) {
        ErrorLogger.logException(e, "Logger")
    }
}
