/*
 * Shows a list of files in a RecyclerView, with each row handled by a VideoViewHolder built over a
 * layout whose children are looked up by hand. A row is bound when RecyclerView binds it and again
 * when it is attached to the window, and its playback is stopped on detach. The videoReadyCallback
 * must be assigned before the first bind. Errors while binding, including an unassigned callback,
 * are caught and logged so the list does not crash.
 */
package app.imageviewer.ui

import logging.logError
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import com.airbnb.lottie.LottieAnimationView
import app.video.feed.TrendingDiffCallback
import java.io.File
import databinding.LayoutBinding

class VideoAdapter(
    diffCallback: TrendingDiffCallback<File>
) : ListAdapter<File, VideoViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        try {
            val file = currentList[position]
            holder.bindVideo(file)
            // This runs after bindVideo, so an unassigned lateinit callback throws only after the
            // row is already set up, and the catch below logs it.
            videoReadyCallback.invoke(holder.videoView)
        } catch (e: Throwable) {
            logError(e, "Logger")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(2131558526, parent, false)
        // Tracks the id being looked up so a missing child can be reported
        var missingId = 2131362373
        // Each child is looked up in turn, and missingId is advanced before each lookup, so the
        // exception below names the first child that was not found.
        val imageView = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, 2131362373)
        if (imageView != null) {
            missingId = 2131362821
            val playBtn = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, 2131362821)
            if (playBtn != null) {
                missingId = 2131362844
                val progressBar = androidx.viewbinding.ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362844)
                if (progressBar != null) {
                    missingId = 2131363026
                    val thumbnail = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, 2131363026)
                    if (thumbnail != null) {
                        missingId = 2131363140
                        val videoView = androidx.viewbinding.ViewBindings.findChildViewById<VideoView>(view, 2131363140)
                        if (videoView != null) {
                            val binding = LayoutBinding(
                                view as ConstraintLayout,
                                imageView,
                                playBtn,
                                progressBar,
                                thumbnail,
                                videoView,
                            )
                            return VideoViewHolder(binding)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewAttachedToWindow(holder: VideoViewHolder) {
        super.onViewAttachedToWindow(holder)
        try {
            // absoluteAdapterPosition is -1 when the holder has no position, which makes the list
            // access throw; the catch logs it and the row keeps its last binding.
            val file = currentList[holder.absoluteAdapterPosition]
            holder.bindVideo(file)
        } catch (e: Throwable) {
            logError(e, "Logger")
        }
    }

    override fun onViewDetachedFromWindow(holder: VideoViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stopping playback on detach means off-screen rows do not keep playing or keep holding
        // their media player.
        holder.videoView.stopPlayback()
    }

    lateinit var videoReadyCallback: (VideoView) -> Unit
}
