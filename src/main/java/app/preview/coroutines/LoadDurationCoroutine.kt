/*
 * Shows the preview file's duration, or 0 when there is no file, as formatted text and as the seek
 * bar's maximum; any exception, including a missing binding, goes to ErrorLogger.
 */
package app.preview.coroutines

import logging.ErrorLogger
import media.FileFilters

suspend fun loadDuration(previewFragment: MediaPreviewFragment) = runCatching {
    val mediaFile = previewFragment.mediaFile
    val duration = when (mediaFile) {
        null -> 0L
        else -> FileFilters.getDuration(previewFragment.binding!!.root.context, mediaFile)
    }
    val videoTimeString = FileFilters.formatDuration(duration)
    previewFragment.binding!!.durationText.text = videoTimeString
    previewFragment.binding!!.seekBar.setMaxProgress(duration)
}.getOrElse { ErrorLogger.log(it, "Logger") }
