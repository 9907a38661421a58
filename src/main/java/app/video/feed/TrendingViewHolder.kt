package app.video.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding

/**
 * One reel of the player list; itemBinding and binding name the same views.
 */
class TrendingViewHolder(adapter: TrendingVideoAdapter, val binding: ItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val itemBinding: ItemBinding = binding
    val onItemAction: Function2<*, *, *> = adapter.onItemAction
}
