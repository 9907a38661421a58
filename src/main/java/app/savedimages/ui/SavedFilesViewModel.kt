/*
 * Reads saved media from the repository as day groups, both as a one-shot flow and flattened into
 * one file list. Companion filters rebuild the groups with only images or only videos. Clearing
 * the selection touches only the shared SavedFilesHolder, not the repository.
 */
package app.savedimages.ui

import androidx.lifecycle.ViewModel
import media.isImage
import media.isVideo
import com.example.timewarpscan.data.others.AppRepository
import com.example.timewarpscan.ui.savedImages.data.BaseData
import com.example.timewarpscan.ui.savedImages.data.FileData
import adapters.SavedFilesHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.ArrayList

class SavedFilesViewModel(
    private val appRepo: AppRepository,
) : ViewModel() {

    val repository: AppRepository get() = appRepo

    /** The saved media grouped by day, read when collected. */
    val savedFiles: Flow<List<BaseData>> = flow { emit(appRepo.listForBase()) }

    /** The saved media in the gallery's order (days, then files). */
    suspend fun getSavedFiles(): List<FileData> = appRepo.listForBase().flatMap { it.files }

    /** Forgets the selection once its files are deleted. */
    fun deleteSelectedItems() {
        // The count is zeroed along with the list so it keeps matching the empty selection.
        SavedFilesHolder.selectedFiles.clear()
        SavedFilesHolder.selectedCount.value = 0
    }

    companion object {
        /**
         * Returns new day groups that hold only images, and drops any day left with no match. For
         * example, a day holding a video and a 0-byte image is left out entirely.
         */
        fun filterImages(list: ArrayList<BaseData>): ArrayList<BaseData> {
            val returnList = arrayListOf<BaseData>()
            list.forEach { baseData ->
                val matched = baseData.files.filter {
                    // File.length() is 0 for an empty or missing file, so both are excluded.
                    it.file.isImage && it.file.length() > 0
                }
                if (matched.isNotEmpty()) {
                    val newBaseData = BaseData(baseData.date, matched)
                    returnList.add(newBaseData)
                }
            }
            return returnList
        }

        fun filterVideos(list: ArrayList<BaseData>): ArrayList<BaseData> {
            val returnList = arrayListOf<BaseData>()
            // Filters per-day copies of the file lists, so the input groups are never changed.
            val copiedList = list.map {
                BaseData(it.date, it.files.toMutableList())
            }
            copiedList.forEach { baseData ->
                val matched = baseData.files.filter {
                    it.file.isVideo && it.file.length() > 0
                }
                if (matched.isNotEmpty()) {
                    val newBaseData = BaseData(baseData.date, matched)
                    returnList.add(newBaseData)
                }
            }
            return returnList
        }
    }

}
