/*
 * Reacts to Media3 Player events for either the video editor or a list item, as chosen by mode. In
 * mode 0, playing starts the attached sound through mediaPlayerHelper at the view model's
 * durationMs and hides the thumbnail and play button, pausing stops the sound and shows the play
 * button, and the ended state reloads the thumbnail, seeks to 0 and releases the sound player. In
 * other modes only the item's icon and progress bar are toggled.
 */
package app.preview.coroutines

import extensions.hide
import extensions.show
import media.FileFilters
import androidx.media3.common.Player
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import app.binding.ItemBinding
import java.io.File

/**
 * Mode 0 means target is a VideoEditorFragment; any other mode means target is a
 * ItemBinding, and a null binding is skipped.
 */
class StateListener(val target: Any?, val mode: Int) : Player.Listener {
    /**
     * isVisible carries the isPlaying flag passed by Player.Listener.
     */
    override fun onIsPlayingChanged(isVisible: Boolean) {
        when (mode) {
            0    -> when (isVisible) {
                true  -> {
                    /** play the attached sound along with the video */
                    target as VideoEditorFragment
                    target.soundModel?.file?.let {
                        // Nothing plays when the sound, its file or the Uri from FileFilters.toUri
                        // is null, but the thumbnail and play button are hidden in every case.
                        FileFilters.toUri(target.binding.root.context, it)?.let { uri ->
                            target.mediaPlayerHelper.play(uri, target.viewModel.durationMs.value.toInt())
                        }
                    }
                    target.binding.thumbnail.hide()
                    target.binding.playBtn.hide()
                }
                false -> {
                    target as VideoEditorFragment
                    target.mediaPlayerHelper.stop()
                    target.binding.thumbnail.hide()
                    target.binding.playBtn.show()
                }
            }
            else -> when (isVisible) {
                true  -> (target as ItemBinding?)?.icon?.hide()
                false -> (target as ItemBinding?)?.icon?.show()
            }
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (mode) {
            0    -> when (state) {
                1 -> {
                    target as VideoEditorFragment
                    // State 1 only reloads the thumbnail image from videoPath and leaves the
                    // thumbnail hidden.
                    VideoEditorFragment.loadThumbnail(target, target.binding.thumbnail, File(target.videoPath))
                }
                4 -> {
                    /** handle when playback has ended */
                    target as VideoEditorFragment
                    val binding = target.binding
                    VideoEditorFragment.loadThumbnail(target, binding.thumbnail, File(target.videoPath))
                    binding.thumbnail.show()
                    // Seeking to 0 lets the next play start from the beginning; the sound player
                    // is released here, whereas a pause only stops it.
                    target.player?.seekTo(0L)
                    target.mediaPlayerHelper.release()
                }
            }
            else -> when (state) {
                2 -> (target as ItemBinding?)?.apply {
                    progressBar?.show()
                    icon?.hide()
                }
                // State 3 hides only the progress bar; the icon hidden by state 2 stays hidden
                // until onIsPlayingChanged(false) shows it.
                3 -> (target as ItemBinding?)?.progressBar?.hide()
            }
        }
    }
}
