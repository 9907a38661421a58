/*
 * Switches the shared player to the reel scrolled into view: it picks a target position from the
 * layout manager, moves the player view from the old holder to the new one, swaps the state
 * listener and loads the new video. If the current reel is still in view, playback only resumes.
 */
package app.reels

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AdConfig
import app.preview.coroutines.StateListener
import app.video.feed.TrendingViewHolder
import com.example.timewarpscan.models.TrendingVideoData
import com.example.timewarpscan.ui.views.ReelsRecyclerView
import java.util.WeakHashMap
import kotlinx.coroutines.launch

/**
 * Keyed weakly by player; holds the one listener this function attached, so the next switch can
 * remove it.
 */
private val reelStateListeners = WeakHashMap<Player, StateListener>()

internal suspend fun ReelsRecyclerView.playCurrentReel() {

    val layoutManager = this.layoutManager as LinearLayoutManager

    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

    val firstCompleteVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()

    val lastCompleteVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()

    val visiblePosition = if (isAutoPlayEnabled) firstVisiblePosition else lastVisiblePosition

    if (visiblePosition == currentPosition) {
        player.play()

        return
    }

    // The target is the last fully visible item under autoplay, else the first; a value below
    // zero, meaning no item is fully visible, leaves playback untouched.
    val position = if (isAutoPlayEnabled) {

        if (lastCompleteVisiblePosition < 0) return

        lastCompleteVisiblePosition

    } else {

        if (firstCompleteVisiblePosition < 0) return

        firstCompleteVisiblePosition

    }


    // The reel that was playing is looked up before currentPosition moves on.
    val oldHolder = findViewHolderForAdapterPosition(currentPosition) as? TrendingViewHolder

    currentPosition = position

    player.stop()

    oldHolder?.binding?.playerView?.player = null

    val newHolder = findViewHolderForAdapterPosition(currentPosition) as? TrendingViewHolder

    newHolder?.binding?.playerView?.player = player

    // The cast throws if the item at this position is not TrendingVideoData.
    val item = items[currentPosition] as TrendingVideoData

    val mediaId = item.id.toString()

    val mediaUrl = AdConfig.baseUrl + Uri.parse(item.warp_file)

    val mediaItem = MediaItem.Builder()

        .setMediaId(mediaId)

        .setUri(mediaUrl)

        .build()

    val stateListener = StateListener(newHolder?.binding, 1)

    // put returns any listener previously stored for this player, which is removed so only one
    // stays attached.
    reelStateListeners.put(player, stateListener)?.let { player.removeListener(it) }

    player.addListener(stateListener)

    newHolder?.binding?.playerView?.let { playerView ->

        AdConfig.setOnClickAction(playerView) {

            coroutineScope.launch {

                showControls()

            }

        }

    }

    val exoPlayer = player

    exoPlayer.playWhenReady = true

    // Loops the reel; the noisy-audio flag pauses playback when output becomes noisy, such as
    // headphones being unplugged.
    exoPlayer.repeatMode = Player.REPEAT_MODE_ONE

    exoPlayer.setHandleAudioBecomingNoisy(true)

    exoPlayer.setMediaItem(mediaItem)

    exoPlayer.prepare()

    exoPlayer.play()

}
