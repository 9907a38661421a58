package com.example.timewarpscan.ui.shader_new

import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.time.Duration.Companion.seconds

/**
 * Counts down from [currentLimit], updating [view] each second,
 * then calls [finished] and cancels the fragment's timer job.
 */
suspend fun CoroutineScope.runCountdown(
    currentLimit: Int,
    finished: () -> Unit,
    view: TextView,
    fragment: MyFiltersFragment
) {
    // For currentLimit 3 the view shows "3", "2", "1", one second each; 0 or less calls finished
    // at once.
    repeat(currentLimit) { i ->
        ensureActive()
        view.text = (currentLimit - i).toString()
        delay(1.seconds)
    }

    // Throws if cancelled, so finished never runs after the countdown is stopped.
    ensureActive()
    finished()
    runCatching {
        fragment.timerJob?.cancel(null)
    }
}
