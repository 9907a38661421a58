/*
 * Waits twenty seconds and then shows the app prompt. Any throwable, including cancellation during
 * the wait, is logged and not rethrown.
 */
package app.main.listeners

import app.common.showAppPrompt
import logging.ErrorLogger
import com.example.timewarpscan.ui.core.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

suspend fun delayedPermissionCheck(scope: CoroutineScope, activity: MainActivity) {
    try {
        delay(20.toDuration(DurationUnit.SECONDS))
        showAppPrompt(activity)
    } catch (e: Throwable) {
        ErrorLogger.logException(e, "Logger")
    }
}
