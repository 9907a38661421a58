package listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A main settings row of [panel]; a tap opens its list (ClickDispatcher kind 1). */
class SettingViewHolder(view: View, val panel: PlayerControlPanel) : RecyclerView.ViewHolder(view) {
    init {
        view.setOnClickListener(ClickDispatcher(this, 1))
    }
}
