package app.imageviewer.ui

import android.media.MediaPlayer
import com.example.timewarpscan.ui.previewVideo.LocalFragment
import com.inmobi.media.f8_2
import extensions.hide
import extensions.show

/** Playback-completion handlers; [mode] selects what [target] is and how it reacts. */
class VideoCompletionListener(
    private val target: Any?,
    private val mode: Int,
) : MediaPlayer.OnCompletionListener {
    /**
     * target must match the mode: a VideoViewHolder for 0, a LocalFragment for 1 and an f8_2
     * otherwise, or the cast throws.
     */
    override fun onCompletion(player: MediaPlayer?) {
        when (mode) {
            // The preview finished: bring back its thumbnail and play button.
            0 -> {
                val holder = target as VideoViewHolder
                val binding = holder.binding
                binding.thumbnail.show()
                binding.playBtn.show()
                holder.videoView.hide()
            }
            // The list item finished: refresh it and clear the selected position.
            1 -> {
                val fragment = target as LocalFragment
                fragment.mediaPlayerHelper.stop()
                // Notify the old position before it is reset, or the refresh would target -1; a
                // null adapter throws here.
                fragment.adapter!!.notifyItemChanged(fragment.adapter!!.selectedPosition)
                // -1 marks that no item is playing.
                fragment.adapter!!.selectedPosition = -1
            }
            else -> f8_2.a(target as f8_2, player)
        }
    }
}
