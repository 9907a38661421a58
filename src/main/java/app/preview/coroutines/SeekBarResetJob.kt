/*
 * Resets the selection to start at zero. It places markers at 0 and savedPosition, moves the
 * button to the left edge, sizes it to the segment width and shows the range text.
 */
package app.preview.coroutines

import media.FileFilters

class SeekBarResetJob(private val dialog: MediaPreviewFragment) {

    suspend operator fun invoke() {
        with(dialog) {
            binding!!.waveform.setMarker(mapOf(0f to "", 0f + savedPosition to ""))
            val endPos = 0f + savedPosition
            val maxPos = binding!!.waveform.maxProgress
            // With savedPosition 30, maxProgress 100 and durationMs 2000, pix comes out as 600.
            val durationMs = lazyDelegate.value.toFloat()
            // Map the marker position on the seek bar to a width in the button's scale
            val pix = (0f + (endPos - 0f) / (maxPos - 0f) * (durationMs - 0f)).toInt()
                .coerceIn(0, durationMs.toInt())
            binding!!.button.apply { x = 0f }.invalidate()
            binding!!.button.layoutParams = binding!!.button.layoutParams.apply { width = pix }
            binding!!.button.invalidate()
            binding!!.timeText.text =
                "00:00 - ${
                    FileFilters.formatTime(
                        savedPosition
                    )
                }"
        }
    }
}
