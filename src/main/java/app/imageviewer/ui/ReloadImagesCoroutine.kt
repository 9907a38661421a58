/*
 * Replaces the viewer's file list with every file from all repository groups, then refreshes the
 * adapter; failures are logged, not rethrown.
 */
package app.imageviewer.ui

import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.logError

suspend fun CoroutineScope.reloadImages(fragment: ImageViewerFragment) {
    try {
        val data = fragment.savedFilesViewModel.repository.listForBase().flatMap { it.files }.toMutableList()
        fragment.fileList.clear()
        fragment.fileList.addAll(data)
        // Only the adapter update moves to the main thread, while the read and list swap stay on
        // the caller's dispatcher.
        withContext(Dispatchers.Main) {
            fragment.updateAdapter()
        }
    } catch (e: Throwable) {
        logError(e, "Logger")
    }
}
