/*
 * Filters the fragment's saved items with SavedFilesViewModel.filterImages in the caller's
 * coroutine context, then applies them through applyFileListUi on the main dispatcher.
 */
package app.savedimages.ui

import logging.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.example.timewarpscan.ui.savedImages.SaveFileFragment

suspend fun loadFilesLauncher(fragment: SaveFileFragment) {
    runCatching {
        val files = SavedFilesViewModel.filterImages(fragment.savedItems)
        withContext(Dispatchers.Main) { applyFileListUi(files, fragment) }
    }.onFailure { ErrorLogger.log(it, "Logger") }
}
