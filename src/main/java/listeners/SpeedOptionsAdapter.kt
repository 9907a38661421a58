package listeners

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The speed list of [panel]; a tap sets that speed (IndicatorClickListener kind 0). */
class SpeedOptionsAdapter(val panel: PlayerControlPanel, val speeds: FloatArray) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectedIndex = speeds.indexOfFirst { it == 1f }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun getItemCount() = speeds.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = "${speeds[position]}x"
        holder.itemView.setOnClickListener(IndicatorClickListener(this, position, 0))
    }
}
