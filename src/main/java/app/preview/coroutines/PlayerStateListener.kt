/*
 * Updates the preview screen's thumbnail and play button from player callbacks. The play button
 * follows the playing state. At the end of playback the thumbnail is reloaded from the recorded
 * file, shown, and the player seeks back to zero; in idle it is only reloaded. After an error the
 * media item from the shared holder is set again and the player is prepared once more. Each
 * handler logs its own failures instead of throwing into the player.
 */
package app.preview.coroutines

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.example.timewarpscan.ui.previewVideo.PreviewBeforeSave
import extensions.hide
import extensions.show
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * [PlayerStateListener] handles [Player.Listener] callbacks of [PreviewBeforeSave]:
 * toggles the thumbnail and play button, reloads the thumbnail when the player is idle
 * or has ended, and prepares the player again after an error.
 */
@OptIn(UnstableApi::class)
internal class PlayerStateListener(
    private val preview: PreviewBeforeSave,
    private val player: ExoPlayer,
    private val mediaItemHolder: Ref.ObjectRef<MediaItem?>
) : Player.Listener {

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                preview.binding.thumbnail.hide()
                preview.binding.playBtn.hide()
            } else {
                preview.binding.thumbnail.hide()
                preview.binding.playBtn.show()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_ENDED ->
                    runCatching {
                        // The thumbnail is reloaded from the recorded file before it is shown
                        // again.
                        preview.loadImage(
                            preview.binding.thumbnail,
                            File(preview.videoPath)
                        )
                        preview.binding.thumbnail.show()
                        // Back to the start of the clip.
                        player.seekTo(0L)
                    }.onFailure { e -> android.util.Log.d("Logger", e.toString()) }
                // Idle is the state before prepare and after a stop or an error, so the image is
                // reloaded but its visibility is left unchanged.
                Player.STATE_IDLE -> {
                    runCatching {
                        preview.loadImage(
                            preview.binding.thumbnail,
                            File(preview.videoPath)
                        )
                    }.onFailure { e -> android.util.Log.d("Logger", e.toString()) }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            runCatching {
                // Read when the error arrives, so it sees the last item the caller stored.
                val mediaItem = mediaItemHolder.element
                runCatching {
                    if (mediaItem != null) {
                        // The item is set on preview.exoPlayer while prepare runs on the
                        // constructor's player; the two match only while the preview still holds
                        // that instance.
                        preview.exoPlayer?.setMediaItem(mediaItem)
                    }
                    // prepare takes the player out of idle so it loads the media again.
                    player.prepare()
                    // Lets the controller appear on its own again when playback starts, ends or
                    // fails.
                    preview.binding.playerView.setControllerAutoShow(true)
                }.onFailure { e -> android.util.Log.d("Logger", e.toString()) }
            }.onFailure { e -> android.util.Log.d("Logger", e.toString()) }
        }
    }
