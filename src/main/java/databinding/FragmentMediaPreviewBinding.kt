/*
 * Inflates the sound-trim sheet and binds its waveform seek bar, a button and two time labels.
 * Only the three-argument inflate exists, so callers always pass a parent, which may be null, and
 * the attach flag.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.views.waveseekbar.WaveformSeekBar

/** Hand-written view binding of layout fragment_media_preview (the sound-trim sheet). */
class FragmentMediaPreviewBinding(
    val root: LinearLayout,
    val bar: WaveformSeekBar,
    val button: TextView,
    val timeText: TextView,
    val durationText: TextView,
) {
    /** The helpers name the one waveform view bar, waveform or seekBar. */
    val waveform: WaveformSeekBar get() = bar
    /**
     * seekBar, like waveform, returns the bar field itself, so all three names reach one view.
     */
    val seekBar: WaveformSeekBar get() = bar

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentMediaPreviewBinding {
            // The cast to LinearLayout runs after the optional addView. With attach true, the view
            // is already in parent if the cast throws.
            val v = inflater.inflate(R.layout.fragment_media_preview, parent, false).also { if (attach) parent?.addView(it) } as LinearLayout
            return FragmentMediaPreviewBinding(
                v, v.requireViewById(R.id.bar), v.requireViewById(R.id.button),
                v.requireViewById(R.id.timeText), v.requireViewById(R.id.durationText),
            )
        }
    }
}
