package com.example.timewarpscan.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reels.playCurrentReel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Full-screen vertical list of reels sharing one ExoPlayer: when a scroll settles, the reel in
 * view is played (playCurrentReel).
 */
class ReelsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    val player: ExoPlayer = ExoPlayer.Builder(context).build()
    var isAutoPlayEnabled = true
    /** Adapter position of the reel the player is on; -1 before the first one plays. */
    var currentPosition = -1
    /** The reels shown, in adapter order. */
    val items = ArrayList<Any>()
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    coroutineScope.launch { playCurrentReel() }
                }
            }
        })
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The reel the list opens on plays once it is laid out, before any scroll.
        if (currentPosition == -1 && items.isNotEmpty()) coroutineScope.launch { playCurrentReel() }
    }

    /** Shows the playback controls of the reel being played. */
    fun showControls() {
        (findViewHolderForAdapterPosition(currentPosition)?.itemView
            ?.findViewById<PlayerView>(com.example.timewarpscan.R.id.playerView))?.showController()
    }

    /** The media source factory players for these reels are built with (app/datastore2/ActionHandler kind 7). */
    val queueHolder: androidx.media3.exoplayer.source.MediaSource.Factory by lazy {
        androidx.media3.exoplayer.source.DefaultMediaSourceFactory(context)
    }

    companion object {
        /** The reel list manages its own media. */
        @JvmStatic
        fun getMediaManagerOf(reel: ReelsRecyclerView): ReelsRecyclerView = reel
    }
}
