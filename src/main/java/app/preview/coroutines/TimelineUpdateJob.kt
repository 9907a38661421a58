/*
 * Handles a new seek position. It computes the clamped start and the button offset on the IO
 * dispatcher, then updates the range text and moves the button. If mediaFile resolves to a URI, it
 * cancels any earlier stop timer and plays from the start when the dialog is showing. It also
 * records the start in soundViewModel.durationMs and schedules DelayedReleaseJob to stop playback
 * after savedPosition milliseconds. Any failure stops the player and cancels the timer.
 */
package app.preview.coroutines

import android.animation.ObjectAnimator
import media.FileFilters
import com.example.timewarpscan.ui.views.waveseekbar.WaveformSeekBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class TimelineUpdateJob(
    private val dialog: MediaPreviewFragment,
    private val initialProgress: Float,
    private val bar: WaveformSeekBar,
) {

    suspend operator fun invoke(jobScope: CoroutineScope) {
        jobScope.ensureActive()
        // The Ref holders let ProgressComputeJob return two values across the withContext call.
        val resultRef = Ref.IntRef()
        val progressRef = Ref.FloatRef()
        withContext(Dispatchers.IO) {
            ProgressComputeJob(progressRef, initialProgress, bar, dialog, resultRef).invoke()
        }
        with(dialog) {
            binding!!.timeText.text =
                "${FileFilters.formatTime(progressRef.element.toLong())} - ${FileFilters.formatTime((progressRef.element + savedPosition).toLong())}"
            // A zero-duration animator sets translationX immediately.
            ObjectAnimator.ofFloat(binding!!.button, "translationX", resultRef.element.toFloat())
                .apply { duration = 0; start() }

            mediaFile?.let { file ->
                val context = binding!!.root.context
                val nonNullUri = FileFilters.getUriForFile(context, file)
                if (nonNullUri != null) {
                    with(this) {
                        // Cancelling the previous scope drops any pending stop from an earlier
                        // seek, so that stop cannot cut off this playback.
                        scope?.cancel()
                        try {
                            if (this.dialog?.isShowing == true) {
                                mediaPlayerHelper.play(nonNullUri, progressRef.element.toInt())
                                soundViewModel.durationMs.update { progressRef.element.toLong() }
                            }
                            // Stop playback again once the selected segment has played
                            scope = CoroutineScope(Dispatchers.Main)
                            scope?.launch {
                                DelayedReleaseJob(this@with).invoke(this)
                            }
                        } catch (e: Exception) {
                            mediaPlayerHelper.stop()
                            scope?.cancel()
                        }
                    }
                }
            }
        }
    }
}
