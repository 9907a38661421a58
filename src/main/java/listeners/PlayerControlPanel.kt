package listeners

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.media3.common.Player
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.timewarpscan.R

/**
 * Settings popup of a player's controls: row 0 opens the speed list, row 1 the audio track list
 * (ClickDispatcher kind 1); the lists act on [player] (ClickDispatcher kinds 0/2,
 * IndicatorClickListener kind 0).
 */
class PlayerControlPanel(context: Context, val settingsButton: View) {
    var player: Player? = null
    val resources: Resources = context.resources
    private val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    val settingsWindow = PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    val settingsAdapter = SettingsAdapter(this, arrayOf("Speed", "Audio"), arrayOf(resources.getString(R.string.speed_1), ""))
    val speedAdapter = SpeedOptionsAdapter(this, floatArrayOf(0.5f, 1f, 1.5f, 2f))
    val audioTrackAdapter = TrackOptionsAdapter(this, "Auto", 0)

    fun showSettingsWindow(adapter: RecyclerView.Adapter<*>, anchor: View) {
        list.adapter = adapter
        settingsWindow.showAsDropDown(anchor)
    }

    /** The main rows: a title and its current value ([subtexts]). */
    class SettingsAdapter(val panel: PlayerControlPanel, val titles: Array<String>, val subtexts: Array<String>) :
        RecyclerView.Adapter<SettingViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SettingViewHolder(TextView(parent.context), panel)
        override fun getItemCount() = titles.size
        override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
            (holder.itemView as TextView).text = titles[position] + "  " + subtexts[position]
        }
    }

    companion object {
        @JvmStatic
        fun setPlaybackSpeed(panel: PlayerControlPanel, speed: Float) {
            panel.player?.setPlaybackSpeed(speed)
            panel.settingsAdapter.subtexts[0] = "${speed}x"
        }
    }
}
