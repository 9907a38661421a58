package listeners

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A track list of [panel] with one row, [label]: kind 0 (audio) goes back to automatic track
 * choice, kind 2 (text) turns subtitles off (ClickDispatcher kinds 0 and 2).
 */
class TrackOptionsAdapter(val panel: PlayerControlPanel, private val label: String, private val kind: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = label
        holder.itemView.setOnClickListener(ClickDispatcher(this, kind))
    }
}
