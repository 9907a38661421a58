/*
 * A paged adapter for the trending feed. PagingDataAdapter supplies the items, onBindViewHolder
 * fills each row's title and thumbnail, and a tap on a row reports that item's warp_file together
 * with its current adapter position.
 */
package app.trending

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.config.AdConfig
import app.video.feed.TrendingDiffCallback
import views.ViewUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.models.TrendingVideoData

/**
 * Paged grid of the trending feed; a tap hands (warp_file, position) to onItemClick.
 */
class TrendingVideoGridAdapter(
    private val onItemClick: Function2<Any?, Any?, Any?>
) : PagingDataAdapter<TrendingVideoData, TrendingVideoGridAdapter.Holder>(TrendingDiffCallback<TrendingVideoData>(0)) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.requireViewById(R.id.thumbnail)
        val title: TextView = view.requireViewById(R.id.title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_trending_video, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet; such a row is bound with
        // nothing new.
        val item = getItem(position) ?: return
        holder.title.text = item.title
        // The thumbnail value is appended to AdConfig.imageBaseUrl to form the image address; when
        // the thumbnail is null, no image is loaded.
        item.thumbnail?.let { ViewUtils.loadImage(holder.thumbnail, AdConfig.imageBaseUrl + it) }
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row was bound, so it follows
            // any moves made since then; it can be NO_POSITION (-1) if the row has left the
            // adapter.
            onItemClick(item.warp_file, holder.bindingAdapterPosition)
        }
    }
}
