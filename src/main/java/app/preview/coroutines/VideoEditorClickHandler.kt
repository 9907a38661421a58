/*
 * Acts on editor clicks chosen by a fixed kind: navigation through AdConfig, resuming playback,
 * opening settings, saving, or the discard dialog.
 */
package app.preview.coroutines

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import app.config.AdConfig

internal class VideoEditorClickHandler(
    private val fragment: VideoEditorFragment,
    private val kind: Int,
) : (Any) -> Unit {
    /**
     * A non-View argument for any kind but 0 throws ClassCastException at the cast.
     */
    override fun invoke(arg: Any) {
        when (kind) {
            // Kind 0 through this overload navigates, unlike kind 0 of the View overload.
            0 -> AdConfig.navigate(
                fragment.findNavController(),
                R.id.store,
                2131361952,
            )
            else -> invoke(arg as View)
        }
    }

    fun invoke(view: View) {
        when (kind) {
            0 -> fragment.showDiscardDialog(view.context)
            // Does nothing while no player exists or it is already playing.
            1 -> fragment.player?.let {
                if (!it.isPlaying) fragment.player?.play()
            }
            2 -> {
                AdConfig.navigate(
                    fragment.findNavController(),
                    R.id.store,
                    R.id.videoEditorSettingFragment,
                    bundleOf("videoPath" to fragment.videoPath),
                )
            }
            // Same as kind 2, adding fromEdit = true to the arguments.
            3 -> {
                AdConfig.navigate(
                    fragment.findNavController(),
                    R.id.store,
                    R.id.videoEditorSettingFragment,
                    bundleOf("videoPath" to fragment.videoPath, "fromEdit" to true),
                )
            }
            // Passes false as the second argument.
            4 -> VideoEditorFragment.saveVideoAndExit(fragment, false)
            else -> fragment.showDiscardDialog(view.context)
        }
    }
}
