/*
 * Builds the gallery list: each row shows one day's date and a three-column grid whose adapter is
 * a SavedFilesHolder over that day's files. Lists go to an AsyncListDiffer, which compares them
 * off the main thread and updates the rows. The selection lives in SavedFilesHolder's shared
 * companion state, which selectAll fills or empties.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.video.feed.TrendingDiffCallback
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.savedImages.data.BaseData
import com.example.timewarpscan.ui.savedImages.data.FileData

/**
 * The gallery list: one row per day with its date and a grid of that day's thumbnails
 * ([SavedFilesHolder]).
 */
class FileAdapter(
    private val onSelectionChanged: () -> Any? = {},
    private val onThumbnailClick: (FileData, View) -> Any? = { _, _ -> },
) : RecyclerView.Adapter<FileAdapter.DateHolder>() {

    val differ = AsyncListDiffer(this, TrendingDiffCallback<BaseData>(4))

    // A copy is submitted, so later changes to the caller's list do not alter the list the differ
    // compares against.
    fun submitList(list: List<BaseData>) = differ.submitList(ArrayList(list))

    fun setItems(list: List<BaseData>) = submitList(list)

    /** Adds every listed file to the selection, or empties it when all are in, and publishes the count. */
    fun selectAll() {
        val files = differ.currentList.flatMap { it.files }
        // If every file is already selected, the selection is cleared; for example, with 5 files
        // all selected it empties, and with 3 of 5 selected the 2 missing are added.
        if (SavedFilesHolder.selectedFiles.containsAll(files)) SavedFilesHolder.selectedFiles.clear()
        else files.forEach { file ->
            if (!SavedFilesHolder.selectedFiles.contains(file)) SavedFilesHolder.selectedFiles.add(file)
        }
        SavedFilesHolder.selectedCount.value = SavedFilesHolder.selectedFiles.size
        // Every row is rebound because the selection marks in any grid may have changed.
        notifyDataSetChanged()
        onSelectionChanged()
    }

    class DateHolder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.tvDate)!!
        val files: RecyclerView = view.findViewById(R.id.rvFiles)!!
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateHolder =
        DateHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_saved_date, parent, false))

    override fun onBindViewHolder(holder: DateHolder, position: Int) {
        val item = differ.currentList[position]
        holder.date.text = item.date
        // Each bind builds a new grid layout manager and adapter, so the grid shows the current
        // selection marks.
        holder.files.layoutManager = GridLayoutManager(holder.itemView.context, 3)
        holder.files.adapter = SavedFilesHolder(item.files, onSelectionChanged, onThumbnailClick)
    }
}
