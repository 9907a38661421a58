/*
 * Inflates the preview layout and keeps its ad container, title, preview image, player, redo and
 * save button layouts, back and add sound views, thumbnail and play button. Lookups use
 * requireViewById, which throws IllegalArgumentException for a missing id instead of returning
 * null. The root is cast to ConstraintLayout before anything is attached.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView

/** Hand-written view binding of layout preview (the preview-before-save screen). */
class PreviewBinding(
    val root: ConstraintLayout,
    val nativeAdContainer: NativeAdView,
    val tvTitle: TextView,
    val ivPreview: ImageView,
    val playerView: PlayerView,
    val redoBtnParentLayout: LinearLayout,
    val saveBtnParentLayout: LinearLayout,
    val ivBack: View,
    val addSound: View,
    val linearLayout3: LinearLayout,
    val thumbnail: ImageView,
    val playBtn: View,
) {
    /**
     * The defaults let Kotlin callers pass only the inflater for a detached root.
     */
    companion object {
        /**
         * JvmOverloads also gives Java callers the one-, two- and three-argument forms that the
         * defaults allow.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): PreviewBinding {
            // Inflates with attach false so the parent only supplies layout params. The cast
            // throws ClassCastException if the layout root is another type.
            val v = inflater.inflate(R.layout.preview, parent, false) as ConstraintLayout
            // Adds the view by hand only when attach is true and a parent exists; a null parent
            // leaves it detached.
            if (attach) parent?.addView(v)
            return PreviewBinding(
                v, v.requireViewById(R.id.nativeAdContainer), v.requireViewById(R.id.tvTitle), v.requireViewById(R.id.ivPreview),
                v.requireViewById(R.id.playerView), v.requireViewById(R.id.redoBtnParentLayout),
                v.requireViewById(R.id.saveBtnParentLayout), v.requireViewById(R.id.ivBack), v.requireViewById(R.id.addSound),
                v.requireViewById(R.id.linearLayout3), v.requireViewById(R.id.thumbnail), v.requireViewById(R.id.playBtn),
            )
        }
    }
}
