package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.preview.coroutines.ListItemClickListener
import com.bumptech.glide.Glide
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.savedImages.data.FileData

/** Binding of one gallery thumbnail (`item_saved_thumb`), written by hand. */
class ThumbnailBinding(val root: View, val imageView: ImageView, val selectedMark: ImageView)

class ThumbnailHolder(val binding: ThumbnailBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * The thumbnail grid of one day. A tap opens the file while nothing is selected and toggles it
 * otherwise ([ListItemClickListener] mode 1); a long press adds the file to the selection.
 * The selection is shared by every grid and the gallery screen.
 */
class SavedFilesHolder(
    private val files: List<FileData>,
    private val selectionChanged: () -> Any?,
    private val thumbnailClick: (FileData, View) -> Any?,
) : RecyclerView.Adapter<ThumbnailHolder>() {

    companion object {
        @JvmField
        val selectedFiles = ArrayList<FileData>()
        @JvmField
        val selectedCount = MutableLiveData(0)
    }

    fun onThumbnailClick(file: FileData, view: View) {
        thumbnailClick(file, view)
    }

    fun onSelectionChanged() {
        selectionChanged()
    }

    override fun getItemCount(): Int = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_saved_thumb, parent, false)
        return ThumbnailHolder(ThumbnailBinding(view, view.findViewById(R.id.imageView)!!, view.findViewById(R.id.ivSelected)!!))
    }

    override fun onBindViewHolder(holder: ThumbnailHolder, position: Int) {
        val item = files[position]
        holder.binding.imageView.transitionName = item.file.absolutePath
        Glide.with(holder.binding.imageView).load(item.file).placeholder(R.drawable.img_placeholder).into(holder.binding.imageView)
        holder.binding.selectedMark.visibility = if (selectedFiles.contains(item)) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener(ListItemClickListener(1, this, item, holder))
        holder.itemView.setOnLongClickListener {
            if (!selectedFiles.contains(item)) {
                selectedFiles.add(item)
                selectedCount.value = selectedFiles.size
                notifyItemChanged(holder.bindingAdapterPosition)
                onSelectionChanged()
            }
            true
        }
    }
}
