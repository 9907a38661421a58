/*
 * Receives a Glide load for a VideoViewHolder and writes it into either the thumbnail or the full
 * image view. On success it hides the progress bar and reveals that view. When Glide clears the
 * request, the placeholder goes back into the same view.
 */
package app.imageviewer.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import extensions.hide
import extensions.show

// kind 0 fills the video thumbnail, any other kind fills the image view
class ThumbnailTarget(
    val holder: VideoViewHolder,
    val kind: Int
) : CustomTarget<Drawable>() {


    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        when (kind) {
            0 -> showImage(resource as Drawable?)
            else -> showImage(resource as Drawable?)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        when (kind) {
            0 -> holder.binding.thumbnail.setImageDrawable(placeholder)
            else -> holder.binding.imageView.setImageDrawable(placeholder)
        }
    }

    fun showImage(drawable: Drawable?) {
        when (kind) {
            0 -> {
                holder.binding.progressBar.hide()
                holder.binding.thumbnail.show()
                holder.binding.thumbnail.setImageDrawable(drawable)
                // Only the thumbnail path reveals the play button, because VideoViewHolder uses
                // that path for video files.
                holder.binding.playBtn.show()
            }
            else -> {
                holder.binding.progressBar.hide()
                holder.binding.imageView.show()
                holder.binding.imageView.setImageDrawable(drawable)
            }

        }
    }
}
