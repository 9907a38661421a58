/*
 * Cancels an active countdown or capture and stops the video timer before flagging the back press.
 */
package com.example.timewarpscan.ui.shader_new

/**
 * Reset all back-press related state.
 */
fun MyFiltersFragment.resetBackState() {
    if (
        timerJob?.isActive == true ||
        capture == true
    ) {
        timerJob?.cancel(null)
        timerJob = null
        capture = false
        videoTimer?.let {
            it.handler.removeCallbacks(it.runnable)
            it.startTime = 0L
        }
    }
    // This flag is set even when nothing was running.
    isBackPressed = true
}
