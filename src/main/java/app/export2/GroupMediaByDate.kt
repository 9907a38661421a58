/*
 * Buckets the repository's saved images and videos by the calendar day of each file's
 * last-modified time. It returns one BaseData per day, each holding fresh FileData wrappers.
 */
package app.export2

import com.example.timewarpscan.data.others.AppRepository
import com.example.timewarpscan.ui.savedImages.data.BaseData
import com.example.timewarpscan.ui.savedImages.data.FileData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GroupMediaByDate(
    private val repository: AppRepository
) {
    suspend operator fun invoke(): List<BaseData> {
        val savedMedia = repository.getImagesAndVideos()
        val groupedData = mutableListOf<BaseData>()

        // groupBy keeps keys in first-seen order, so groups follow the repository's list order.
        // Two files modified on the same local day share one "dd-MM-yyyy" key.
        savedMedia.groupBy { fileData ->
            val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            sdf.format(Date(fileData.file.lastModified()))
        }.forEach { (date, dataList) ->
            groupedData.add(BaseData(date, dataList.map { FileData(it.file) }))
        }

        return groupedData
    }
}
