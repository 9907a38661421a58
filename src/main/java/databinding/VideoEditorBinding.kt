/*
 * Inflates the video_editor layout and keeps its add and delete sound views, the audio card,
 * player, back button, play button, redo and save views, sound title and thumbnail. Lookups use
 * requireViewById, so a missing id throws IllegalArgumentException. Both the root cast and every
 * lookup run once, inside inflate.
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

/** Hand-written view binding of layout video_editor. */
class VideoEditorBinding(
    val root: ConstraintLayout,
    val addSound: TextView,
    val audioCard: LinearLayout,
    val deleteSound: View,
    val playerView: PlayerView,
    val ivBack: View,
    val linearLayout3: LinearLayout,
    val playBtn: View,
    val redoBtnParentLayout: TextView,
    val saveBtnParentLayout: ConstraintLayout,
    val soundTitle: TextView,
    val thumbnail: ImageView,
) {
    companion object {
        /**
         * JvmOverloads gives Java callers the forms without parent or attach, matching the Kotlin
         * defaults.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): VideoEditorBinding {
            // Inflates with attach false so the parent only gives layout params. The view is added
            // by hand only when attach is true and the parent is not null.
            val v = inflater.inflate(R.layout.video_editor, parent, false).also { if (attach) parent?.addView(it) }
            return VideoEditorBinding(
                v as ConstraintLayout, v.requireViewById(R.id.addSound), v.requireViewById(R.id.audioCard),
                v.requireViewById(R.id.deleteSound), v.requireViewById(R.id.playerView), v.requireViewById(R.id.ivBack),
                v.requireViewById(R.id.linearLayout3), v.requireViewById(R.id.playBtn), v.requireViewById(R.id.redoBtnParentLayout),
                v.requireViewById(R.id.saveBtnParentLayout), v.requireViewById(R.id.soundTitle), v.requireViewById(R.id.thumbnail),
            )
        }
    }
}
