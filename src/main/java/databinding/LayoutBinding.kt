/*
 * Inflates or binds the viewer page item: a ConstraintLayout root holding an image, a play icon, a
 * Lottie progress animation, a thumbnail and a VideoView.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.example.timewarpscan.R

/** View binding of the viewer page `item_viewer_page`, written by hand. */
class LayoutBinding(
    val root: ConstraintLayout,
    val imageView: ImageView,
    val playBtn: ImageView,
    val progressBar: LottieAnimationView,
    val thumbnail: ImageView,
    val videoView: VideoView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): LayoutBinding =
            bind(inflater.inflate(R.layout.item_viewer_page, parent, false).also { if (attach) parent?.addView(it) })

        /**
         * progressBar is bound from R.id.lottie as a LottieAnimationView. imageView, playBtn and
         * thumbnail are all ImageViews, so their positional order must match the constructor.
         */
        fun bind(view: View): LayoutBinding = LayoutBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.imageView)!!,
            view.findViewById(R.id.playBtn)!!,
            view.findViewById(R.id.lottie)!!,
            view.findViewById(R.id.thumbnail)!!,
            view.findViewById(R.id.videoView)!!,
        )
    }
}
