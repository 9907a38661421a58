package app.reels

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AdConfig
import app.preview.coroutines.StateListener
import app.video.feed.VideoFeedHolder
import com.example.timewarpscan.models.TrendingVideoData
import com.example.timewarpscan.ui.views.ReelsRecyclerView
import kotlinx.coroutines.launch
import p0.h_2
import y0.H_2

internal suspend fun ReelsRecyclerView.playCurrentReel() {

    val layoutManager = this.layoutManager as LinearLayoutManager

    val firstVisiblePosition = layoutManager.Q0()

    val lastVisiblePosition = layoutManager.S0()

    val firstCompleteVisiblePosition = layoutManager.R0()

    val lastCompleteVisiblePosition = layoutManager.N0()

    // In autoplay mode the check keys on firstVisiblePosition, otherwise on lastVisiblePosition.
    val visiblePosition = if (isAutoPlayEnabled) firstVisiblePosition else lastVisiblePosition

    // When that position is already current, nothing is rebound: the player gets one call and the
    // function returns.
    if (visiblePosition == currentPosition) {
        (player as h_2).j()

        return
    }

    val position = if (isAutoPlayEnabled) {

        // A negative position cannot index items, so the function returns with currentPosition
        // unchanged.
        if (lastCompleteVisiblePosition < 0) return

        lastCompleteVisiblePosition

    } else {

        if (firstCompleteVisiblePosition < 0) return

        firstCompleteVisiblePosition

    }


    currentPosition = position

    (player as H_2).d0()

    val oldHolder = I(currentPosition) as? VideoFeedHolder

    // The player is cleared from one view before it is set on the other, so only one view holds
    // it.
    oldHolder?.binding?.playerView?.player = null

    val newHolder = I(visiblePosition) as? VideoFeedHolder

    newHolder?.binding?.playerView?.player = player

    val item = items[currentPosition] as TrendingVideoData

    val mediaId = item.id.toString()

    val mediaUrl = AdConfig.baseUrl + Uri.parse(item.warp_file)

    val mediaItem = MediaItem.Builder()

        .setMediaId(mediaId)

        .setUri(mediaUrl)

        .build()

    (player as H_2).l.c(StateListener(newHolder?.binding, 1))

    newHolder?.binding?.playerView?.let { playerView ->

        AdConfig.setOnClickAction(playerView) {

            coroutineScope.launch {

                showControls()

            }

        }

    }

    val exoPlayer = player as H_2

    exoPlayer.W(true)

    exoPlayer.X(1)

    exoPlayer.k0()

    if (!exoPlayer.h0) {

        exoPlayer.A.r(true)

    }

    exoPlayer.p(mediaItem)

    exoPlayer.O()

    exoPlayer.j()

}
