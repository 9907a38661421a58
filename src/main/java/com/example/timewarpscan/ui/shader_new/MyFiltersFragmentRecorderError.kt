package com.example.timewarpscan.ui.shader_new

import logging.ErrorLogger
import android.widget.Toast

/**
 * Error path of the GPU camera recorder: re-enables the filter swipe
 * listener and shows the error message, if any.
 */
fun MyFiltersFragment.showRecorderError(exception: Exception?) {
    try {
        // The swipe listener is re-enabled even when exception is null; then no toast appears.
        setFilterSwipeListener(true)
        exception?.let {
            Toast.makeText(binding.root.context, it.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    } catch (e: Throwable) {
        ErrorLogger.logError(e, "Logger")
    }
}
