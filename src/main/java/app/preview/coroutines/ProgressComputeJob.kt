/*
 * Clamps the segment start so that start plus savedPosition stays within maxProgress. It then maps
 * that start linearly from the bar's 0..maxProgress scale to 0..durationMs and writes both results
 * through the Ref holders for the caller.
 */
package app.preview.coroutines

import com.example.timewarpscan.ui.views.waveseekbar.WaveformSeekBar
import kotlin.jvm.internal.Ref

class ProgressComputeJob(
    private val progressRef: Ref.FloatRef,
    private val initialProgress: Float,
    private val bar: WaveformSeekBar,
    private val dialog: MediaPreviewFragment,
    private val resultRef: Ref.IntRef,
) {

    suspend operator fun invoke() {
        // Keep the selected segment within the end of the track
        val endPos = bar.maxProgress - dialog.savedPosition
        progressRef.element = if (initialProgress > endPos) (bar.maxProgress - dialog.savedPosition) else initialProgress
        val maxPos = bar.maxProgress
        val durationMs = dialog.lazyDelegate.value.toFloat()
        // For example, progress 25 on maxProgress 100 with durationMs 2000 gives 500, clamped to
        // 0..2000.
        val pix = (0f + (progressRef.element - 0f) / (maxPos - 0f) * (durationMs - 0f)).toInt()
            .coerceIn(0, durationMs.toInt())
        resultRef.element = pix
    }
}
