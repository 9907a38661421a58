package app.imageviewer.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import extensions.hide
import extensions.show

// kind 0 fills the video thumbnail, any other kind fills the image view
class ThumbnailTarget(
    val holder: VideoViewHolder,
    val kind: Int
) : CustomTarget<Drawable>() {


    /**
     * Both branches call showImage, which does its own switch on kind.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        when (kind) {
            0 -> showImage(resource as Drawable?)
            else -> showImage(resource as Drawable?)
        }
    }

    /**
     * A cleared load puts the placeholder back into the same view that this kind fills.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        when (kind) {
            0 -> (holder.binding.thumbnail as ImageView).setImageDrawable(placeholder)
            else -> (holder.binding.imageView as ImageView).setImageDrawable(placeholder)
        }
    }

    fun showImage(drawable: Drawable?) {
        when (kind) {
            // Only the thumbnail branch shows the play button. The image branch leaves it hidden,
            // as bindVideo set it.
            0 -> {
                (holder.binding.progressBar as LottieAnimationView).hide()
                (holder.binding.thumbnail as ImageView).show()
                (holder.binding.thumbnail as ImageView).setImageDrawable(drawable)
                (holder.binding.playBtn as ImageView).show()
            }
            else -> {
                (holder.binding.progressBar as LottieAnimationView).hide()
                (holder.binding.imageView as ImageView).show()
                (holder.binding.imageView as ImageView).setImageDrawable(drawable)
            }

        }
    }
}
