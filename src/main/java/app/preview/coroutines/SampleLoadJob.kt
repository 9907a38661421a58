/*
 * Feeds mediaFile to the waveform's setSampleFrom; skipped when mediaFile is null.
 */
package app.preview.coroutines

class SampleLoadJob(private val dialog: MediaPreviewFragment) {

    suspend operator fun invoke() {
        dialog.mediaFile?.let {
            with(dialog) { binding!!.waveform.setSampleFrom(it) }
        }
    }
}
