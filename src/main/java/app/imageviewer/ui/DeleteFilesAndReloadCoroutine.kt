package app.imageviewer.ui

import androidx.navigation.fragment.findNavController
import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import extensions.safeNavigate
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.logError

suspend fun CoroutineScope.deleteFilesAndReload(file: File, fragment: ImageViewerFragment) {
    try {
        // Whether the delete fully succeeded is not checked; the list is reloaded either way.
        file.deleteRecursively()
        delay(20)

        val data = fragment.savedFilesViewModel.repository.listForBase().flatMap { it.files }
        fragment.fileList.clear()
        fragment.fileList.addAll(data)
        // Keeps only the files of the type the viewer was opened with, as on load.
        fragment.filterByType()
        // A new list of files is built from fileList for every submit.
        fragment.recyclerAdapter.submitList(fragment.fileList.map {
            it.file
        }.toMutableList())
        if (fragment.fileList.isEmpty()) {
            // Leaves the viewer when no files are left.
            fragment.findNavController().safeNavigate(2131362384, 2131361872)
        }
    } catch (e: Throwable) {
        // Failures are logged, not rethrown; fileList may already be cleared at this point.
        logError(e, "Logger")
    }
}
