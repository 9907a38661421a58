/*
 * Passes the fragment's saved items through SavedFilesViewModel.filterVideos, then renders the
 * result with applyFileListUiAlt on the main dispatcher, logging any failure instead of throwing
 * it.
 */
package app.savedimages.ui

import logging.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.example.timewarpscan.ui.savedImages.SaveFileFragment

suspend fun applyFileListLauncher(fragment: SaveFileFragment) {
    runCatching {
        val files = SavedFilesViewModel.filterVideos(fragment.savedItems)
        withContext(Dispatchers.Main) { applyFileListUiAlt(files, fragment) }
    }.onFailure { ErrorLogger.log(it, "Logger") }
}
