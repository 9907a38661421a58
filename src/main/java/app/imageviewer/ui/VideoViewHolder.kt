/*
 * Binds one file to a row layout and takes a video path or a still-image path depending on the
 * file's type. Both paths show the progress bar, hide the other views and pass the Glide result to
 * a ThumbnailTarget, which swaps the progress bar for the loaded picture. Video rows also get a
 * completion listener and the file path on the VideoView. Every row gets click listeners for the
 * play button and for the whole item.
 */
package app.imageviewer.ui

import logging.logError
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import listeners.ClickDispatcher
import java.io.File
import databinding.LayoutBinding
import media.isVideo
import extensions.hide
import extensions.show

class VideoViewHolder(
    val binding: LayoutBinding,
) : RecyclerView.ViewHolder(binding.root) {

    val videoView = binding.videoView
    private var lastTarget: ThumbnailTarget? = null
    fun bindVideo(file: File) {
        // Cancels the previous pending load first, so a slow request for an earlier file cannot
        // draw into this recycled holder.
        lastTarget?.let { Glide.with(binding.root.context).clear(it) }
        lastTarget = null
        if (file.isVideo) {
            with(binding) {
                progressBar.show()
                imageView.hide()
                thumbnail.hide()
                this@VideoViewHolder.videoView.hide()
                playBtn.hide()
                try {
                    val builder = Glide.with(thumbnail.context)
                        .`as`(Drawable::class.java)
                        .load(file)
                        .placeholder(2131231333)
                    lastTarget = builder.into(
                        ThumbnailTarget(
                            this@VideoViewHolder,
                            0
                        )
                    )
                } catch (e: Throwable) {
                    logError(e, "Logger")
                }
                this@VideoViewHolder.videoView.setOnCompletionListener(
                    VideoCompletionListener(this@VideoViewHolder, 0)
                )
                // The VideoView stays hidden here; setting the path only gives it the file to
                // play.
                this@VideoViewHolder.videoView.setVideoPath(file.absolutePath)
            }
        } else {
            with(binding) {
                this@VideoViewHolder.videoView.hide()
                thumbnail.hide()
                playBtn.hide()
                progressBar.show()
                try {
                    val builder = Glide.with(root.context)
                        .`as`(Drawable::class.java)
                        .load(file)
                        .placeholder(2131231333)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(true)
                    lastTarget = builder.into(
                        ThumbnailTarget(
                            this@VideoViewHolder,
                            1
                        )
                    )
                } catch (e: Throwable) {
                    logError(e, "Logger")
                }
            }
        }
        binding.playBtn.setOnClickListener(ClickDispatcher(this, 6))
        // The root listener is rebuilt on each bind, so it always refers to the file now shown.
        binding.root.setOnClickListener(DispatchClickListener(0, this, file))

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
