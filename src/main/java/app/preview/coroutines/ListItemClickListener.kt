/*
 * Routes a row click by mode: 0 toggles single selection in a sound list, 1 either opens a saved
 * file or toggles it in a shared multi-select set, and any other mode forwards the click to
 * MyFiltersFragment.onFilterOptionClick. The owner, holder and extra arguments are cast to a
 * different type in each mode, so callers must pass them in the order that mode expects.
 */
package app.preview.coroutines

import android.app.AlertDialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters.SavedFilesHolder
import adapters.ThumbnailHolder
import com.example.timewarpscan.models.SoundModel
import com.example.timewarpscan.ui.savedImages.data.FileData
import com.example.timewarpscan.ui.shader_new.MyFiltersFragment

class ListItemClickListener(
    val mode: Int,
    val owner: Any,
    val holder: Any,
    val extra: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) = when (mode) {
        0 -> run {
            val adapter = owner as SoundAdapter
            val vh = holder as SoundViewHolder
            val currentItem = extra as SoundModel
            val previousItem = adapter.selectedPosition
            val listener = adapter.onItemClick
            // Example: with row 2 selected, clicking row 5 selects 5, rebinds rows 5 and 2 and
            // reports the item; clicking row 5 again sets NO_POSITION and reports null to the
            // listener.
            if (previousItem != vh.absoluteAdapterPosition) {
                adapter.selectedPosition = vh.absoluteAdapterPosition
                adapter.notifyItemChanged(adapter.selectedPosition)
                listener(currentItem, vh)
            } else {
                adapter.selectedPosition = RecyclerView.NO_POSITION
                adapter.notifyItemChanged(previousItem)
                listener(null, null)
            }
            if (previousItem != RecyclerView.NO_POSITION) {
                adapter.notifyItemChanged(previousItem)
            }
        }

        1 -> run {
            val adapter = owner as SavedFilesHolder
            val selectedItem = holder as FileData
            val vh = extra as ThumbnailHolder
            val selectedItems = SavedFilesHolder.selectedFiles
            // An empty shared set means no selection mode, so the click opens the file; otherwise
            // the click toggles the file's membership and publishes the new count.
            if (selectedItems.isEmpty()) {
                adapter.onThumbnailClick(selectedItem, vh.binding.imageView)
            } else if (selectedItems.contains(selectedItem)) {
                selectedItems.remove(selectedItem)
                SavedFilesHolder.selectedCount.value = selectedItems.size
                adapter.notifyItemChanged(vh.bindingAdapterPosition)
                adapter.onSelectionChanged()
            } else {
                selectedItems.add(selectedItem)
                SavedFilesHolder.selectedCount.value = selectedItems.size
                adapter.notifyItemChanged(vh.bindingAdapterPosition)
                adapter.onSelectionChanged()
            }
        }

        else -> MyFiltersFragment.onFilterOptionClick(
            owner as MyFiltersFragment,
            holder as AlertDialog,
            extra as String,
            view,
        )
    }
}
