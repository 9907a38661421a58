/*
 * Tells a RecyclerView ListAdapter whether two items are the same entry and whether their contents
 * match, for the item type chosen by kind. Identity is decided by one key field per type, and
 * content by the type's equals. Video comparisons go through two helper methods, where every kind
 * except 0 wraps the comparison in a try that turns an exception into false.
 */
package app.video.feed

import androidx.recyclerview.widget.DiffUtil
import com.example.timewarpscan.models.SingleFilter
import com.example.timewarpscan.models.SoundModel
import com.example.timewarpscan.models.TrendingVideoData
import com.example.timewarpscan.ui.savedImages.data.BaseData
import java.io.File

// kind selects the item type compared: 0 and 5+ trending videos, 1 filters, 2 files, 3 sounds, 4 saved data
class TrendingDiffCallback<T : Any>(@JvmField val kind: Int) : DiffUtil.ItemCallback<T>() {

    /**
     * DiffUtil treats items with equal keys as the same row even when other fields differ; for
     * example, with kind 4, two saved entries that share a date count as one item.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (this.kind) {
            0 -> areIdsEqual(oldItem as TrendingVideoData, newItem as TrendingVideoData)

            1 -> {
                val oldFilter = oldItem as SingleFilter
                val newFilter = newItem as SingleFilter
                try {
                    // An exception during the comparison counts as different items, so DiffUtil
                    // handles the pair as a removal plus an insertion.
                    oldFilter.name == newFilter.name
                } catch (e: Exception) {
                    false
                }
            }

            2 -> {
                val oldFile = oldItem as File
                val newFile = newItem as File
                try {
                    oldFile.name == newFile.name
                } catch (e: Exception) {
                    false
                }
            }

            3 -> (oldItem as SoundModel).id == (newItem as SoundModel).id
            4 -> (oldItem as BaseData).date == (newItem as BaseData).date
            else -> areIdsEqual(oldItem as TrendingVideoData, newItem as TrendingVideoData)
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted; the result depends on each
     * type's equals, and for File that compares paths.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (this.kind) {
            0 -> areContentsEqual(oldItem as TrendingVideoData, newItem as TrendingVideoData)
            1 -> {
                val oldFilter = oldItem as SingleFilter
                val newFilter = newItem as SingleFilter
                try {
                    oldFilter == newFilter
                } catch (e: Exception) {
                    false
                }
            }

            2 -> {
                val oldFile = oldItem as File
                val newFile = newItem as File
                try {
                    oldFile == newFile
                } catch (e: Exception) {
                    false
                }
            }

            3 -> (oldItem as SoundModel) == (newItem as SoundModel)
            4 -> (oldItem as BaseData) == (newItem as BaseData)
            else -> areContentsEqual(oldItem as TrendingVideoData, newItem as TrendingVideoData)
        }
    }

    /**
     * Kind 0 compares directly, while other kinds, such as 5 and above, catch an exception and
     * report the contents as different.
     */
    fun areContentsEqual(
        oldItem: TrendingVideoData,
        newItem: TrendingVideoData
    ): Boolean {
        return when (this.kind) {
            0 -> oldItem == newItem
            else -> try {
                oldItem == newItem
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * This follows the same pattern as areContentsEqual but compares only id, so two videos with
     * the same id but other changes still count as one item.
     */
    fun areIdsEqual(
        oldItem: TrendingVideoData,
        newItem: TrendingVideoData
    ): Boolean {
        return when (this.kind) {
            0 -> oldItem.id == newItem.id
            else -> try {
                oldItem.id == newItem.id
            } catch (e: Exception) {
                false
            }
        }
    }

}
