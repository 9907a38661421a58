/*
 * When the fragment has an activity and a sound, opens a non-cancelable MediaPreviewFragment for
 * the sound file, with savedPosition set to the video's duration, and keeps it in adHelper.
 */
package app.preview.coroutines

import media.FileFilters
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import java.io.File

suspend fun showSoundDialog(fragment: VideoEditorFragment) = fragment.activity?.let {
    val sound = fragment.soundModel ?: return@let
    val soundFile = sound.file
    val position = FileFilters.getDuration(fragment.binding.root.context, File(fragment.videoPath))
    fragment.adHelper = MediaPreviewFragment().apply {
        mediaFile = soundFile
        savedPosition = position
        isCancelable = false
    }
    fragment.adHelper?.show(it.supportFragmentManager, null)
}
