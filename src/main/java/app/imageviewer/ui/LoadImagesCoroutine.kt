package app.imageviewer.ui

import androidx.navigation.fragment.findNavController
import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import extensions.safeNavigate
import androidx.activity.result.ActivityResult
import logging.logError

suspend fun ImageViewerFragment.loadImages(dataHolder: ActivityResult) {

    // Loads only when the result code is -1 (RESULT_OK); any other code returns without touching
    // fileList.
    if (dataHolder.resultCode != -1) return

    try {
        val data = savedFilesViewModel.repository.listForBase().flatMap { it.files }.toMutableList()
        fileList.clear()
        fileList.addAll(data)
        filterByType()

        if (fileList.isEmpty()) {
            // Leaves the viewer when no files of the tab's type are left.
            findNavController().safeNavigate(2131362384, 2131361872)
        } else {
            val files = fileList.map { it.file }.toMutableList()
            recyclerAdapter.submitList(files)
        }

    } catch (e: Throwable) {
        logError(e, "Logger")
    }
}
