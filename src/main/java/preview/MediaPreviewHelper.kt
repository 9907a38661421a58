package preview

import app.preview.coroutines.MediaPreviewFragment

/**
 * Initializer of MediaPreviewFragment.lazyDelegate: how far, in px, the segment overlay can move
 * over the waveform (the bar's width less the overlay's).
 */
class MediaPreviewHelper(val fragment: MediaPreviewFragment) : () -> Int {
    override fun invoke(): Int {
        val binding = fragment.binding ?: return 0
        return (binding.bar.width - binding.button.width).coerceAtLeast(0)
    }
}
