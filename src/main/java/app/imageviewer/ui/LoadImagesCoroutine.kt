package app.imageviewer.ui

import androidx.navigation.fragment.findNavController
import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import extensions.safeNavigate
import holder.ImageViewerHolder
import logging.logError

suspend fun ImageViewerFragment.loadImages(dataHolder: ImageViewerHolder) {

    // Loads only when the holder's position is -1; any other position returns without touching
    // fileList.
    if (dataHolder.position != -1) return

    try {
        val data = viewModel.repository.listForBase().flatMap { it.files }.toMutableList()
        fileList.clear()
        fileList.addAll(data)

        if (fileList.isEmpty()) {
            // Leaves the viewer when no files are left.
            findNavController().safeNavigate(2131362384, 2131361872)
        } else {
            // Emptiness is checked before filtering, so a filter that removes every file still
            // submits an empty list.
            filterByType()
            val files = fileList.map { it.file }.toMutableList()
            recyclerAdapter.submitList(files)
        }

    } catch (e: Throwable) {
        logError(e, "Logger")
    }
}
