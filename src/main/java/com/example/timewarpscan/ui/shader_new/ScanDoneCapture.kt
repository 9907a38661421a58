package com.example.timewarpscan.ui.shader_new

import logging.ErrorLogger

/**
 * Takes the picture for a finished scan; failures are logged.
 */
suspend fun MyFiltersFragment.takePictureSafely() {
    try {
        // Any failure from takePicture is logged and not rethrown, so the caller carries on.
        takePicture()
    } catch (e: Throwable) { ErrorLogger.logError(e, "Logger") }
}
