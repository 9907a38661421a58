/*
 * Turns flow emissions into video editor UI changes, with type 0 for the selected sound and any
 * other type for the export process state. A non-null sound hides the add-sound controls, stores
 * the model and shows its title with a delete button wired through ClickDispatcher; null pauses
 * playback and restores those controls. Process states drive the shared loading dialog: loading
 * shows it, while success, cancel and error dismiss it and clear the shared reference so no later
 * branch dismisses it again.
 */
package app.preview.coroutines

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.example.timewarpscan.R
import com.example.timewarpscan.models.SoundModel
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import com.example.timewarpscan.utils.states.FFMpegMode
import app.core.MyTargetLog.Companion.loadingDialog
import app.core.MyTargetLog.Companion.showLoadingDialog
import extensions.gone
import extensions.visible
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import listeners.ClickDispatcher
import logging.ErrorLogger
import extensions.navigateSafe
import kotlin.time.Duration.Companion.seconds

class VideoEditorFlowCollector(
    val fragment: VideoEditorFragment,
    val type: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> run {
                val model = value as SoundModel?
                if (model != null) {
                    fragment.binding.linearLayout3.gone()
                    fragment.binding.addSound.gone()
                    fragment.soundModel = model
                    fragment.binding.soundTitle.text = model.title
                    fragment.binding.soundTitle.isSelected = true
                    fragment.binding.deleteSound.setOnClickListener(ClickDispatcher(fragment, 10))
                } else {
                    // player is nullable, so pausing is skipped when there is no player, but the
                    // UI is reset regardless.
                    fragment.player?.pause()
                    fragment.binding.audioCard.gone()
                    fragment.binding.linearLayout3.visible()
                    fragment.binding.addSound.visible()
                }
            }

            else -> {
                // Branches are keyed by the FFMpegMode value. Loading pauses playback and shows the
                // processing dialog; cancel dismisses it.
                when (value as FFMpegMode) {
                    FFMpegMode.LOADING -> {
                        fragment.activity?.let { activity ->
                            fragment.player?.pause()
                            showLoadingDialog(activity, fragment.getString(R.string.processing))
                        }
                    }

                    FFMpegMode.SUCCESS -> {
                        // The activity is read before the two-second delay, so the later finishing
                        // and destroyed checks run against that same instance.
                        val activity = fragment.activity
                        if (activity != null) {
                            delay(2.seconds)
                            fragment.showResumeError = true
                            fragment.viewModel.selectSound(null)
                            try {
                                // The dialog is dismissed only while the activity is alive, since
                                // dismissing a window of a finishing or destroyed activity can
                                // throw; any throw is logged and execution continues to
                                // navigation.
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    loadingDialog?.let {
                                        it.dismiss()
                                        loadingDialog = null
                                    }
                                }
                            } catch (e: Throwable) {
                                ErrorLogger.log(e, "Logger")
                            }

                            val viewModel = fragment.exportViewModel
                            // updateOpState runs in the export view model's own scope, and the
                            // save and navigation below do not wait for it.
                            viewModel.viewModelScope.launch {
                                viewModel.updateOpState()
                            }
                            // The video path is recorded as the last saved video before navigating
                            // away from the editor destination.
                            fragment.sessionStore.setLastSavedVideo(fragment.videoPath)
                            fragment.findNavController().navigateSafe(R.id.videoEditor, 2131361953)
                        }
                    }

                    FFMpegMode.CANCEL -> {
                        fragment.activity?.let { activity ->
                            try {
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    loadingDialog?.let {
                                        it.dismiss()
                                        loadingDialog = null
                                    }
                                }
                            } catch (e: Throwable) {
                                ErrorLogger.log(e, "Logger")
                            }
                        }
                    }

                    FFMpegMode.ERROR -> {
                        // The error toast is shown even if the activity is gone, using the binding
                        // root's context; only the dialog dismissal depends on the activity.
                        Toast.makeText(
                            fragment.binding.root.context, fragment.getString(R.string.process_not_success), Toast.LENGTH_SHORT
                        ).show()
                        fragment.activity?.let { activity ->
                            try {
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    loadingDialog?.let {
                                        it.dismiss()
                                        loadingDialog = null
                                    }
                                }
                            } catch (e: Throwable) {
                                ErrorLogger.log(e, "Logger")
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

    }
}
