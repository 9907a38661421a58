/*
 * Deletes the given files, re-reads the saved items from the repository into the fragment's list,
 * then refreshes the views and re-applies the checked filter on the main thread.
 */
package app.savedimages.ui

import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun deleteFiles(files: List<File>, fragment: SaveFileFragment) {
    for (file in files) {
        // The boolean result is ignored, so a file that fails to delete neither stops the loop nor
        // raises.
        file.delete()
    }
    delay(1000)

    // Reload the saved items from the view model's repository
    val items = fragment.savedFilesViewModel.repository.listForBase()
    fragment.savedItems.clear()
    fragment.savedItems.addAll(items)

    // Update UI on main
    withContext(Dispatchers.Main) {
        refreshViews(fragment)
        fragment.selectFilter(fragment.binding.buttonLinearLayout.checkedRadioButtonId)
    }
}
