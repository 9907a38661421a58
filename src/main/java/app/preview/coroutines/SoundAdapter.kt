/*
 * Binds SoundModel rows into item_sound views and tracks one selected row, which is drawn with a
 * highlighted title, a visible progress ring and a visible border. The selection is set either
 * through setModel, which also redraws the old and new rows, or by writing selectedPosition or
 * playingPosition directly. Each bind loads the cover through Glide, starts
 * ProgressDurationCoroutine for that row and attaches a ListItemClickListener holding the adapter,
 * holder and model. onCreateViewHolder assembles the ItemSoundBinding by hand and throws as soon
 * as a required child view is missing.
 */
package app.preview.coroutines

import extensions.hide
import extensions.show
import media.FileFilters
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.video.feed.TrendingDiffCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.timewarpscan.R
import com.example.timewarpscan.models.SoundModel
import com.example.timewarpscan.ui.views.circularprogressbar.CircularProgressIndicator
import databinding.ItemSoundBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * onItemClick gets the clicked model and its holder (both null when the selection is cleared);
 * list diffs go through TrendingDiffCallback(3).
 */
class SoundAdapter(val onItemClick: (SoundModel?, SoundViewHolder?) -> Unit) :
    ListAdapter<SoundModel, SoundViewHolder>(TrendingDiffCallback(3)) {
    /**
     * -1 means no row is selected; this equals RecyclerView.NO_POSITION, so setModel skips
     * redrawing when nothing was selected before.
     */
    @JvmField var selectedPosition = -1

    /** The selected row is the one playing; callers name it either way. */
    var playingPosition: Int
        get() = selectedPosition
        set(value) {
            // Writing here changes the selection without notifying any row, so the caller must
            // redraw the affected rows itself.
            selectedPosition = value
        }

    /** Marks [model]'s row as the selected one and redraws the old and new rows. */
    fun setModel(model: SoundModel) {
        val previous = selectedPosition
        // indexOf compares with equals and gives -1 when the model is not in currentList, which
        // clears the selection; e.g. moving from row 2 to row 5 redraws rows 2 and 5.
        selectedPosition = currentList.indexOf(model)
        if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
        if (selectedPosition != RecyclerView.NO_POSITION) notifyItemChanged(selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sound, parent, false)
        // id of the first child view that could not be found
        var missingId = 2131362081
        // The lookups are chained: each id is tried only after the previous view was found, and
        // missingId is advanced before each lookup so that a failure reports the id that was not
        // found.
        val border = ViewBindings.findChildViewById<View>(view, 2131362081)
        if (border != null) {
            missingId = 2131362106
            val playIcon = ViewBindings.findChildViewById<View>(view, 2131362106) as ImageView?
            if (playIcon != null) {
                missingId = 2131362150
                val circularProgress = ViewBindings.findChildViewById<View>(view, 2131362150) as CircularProgressIndicator?
                if (circularProgress != null) {
                    missingId = 2131362388
                    val cover = ViewBindings.findChildViewById<View>(view, 2131362388) as ImageFilterView?
                    if (cover != null) {
                        missingId = 2131362679
                        val container = ViewBindings.findChildViewById<View>(view, 2131362679) as FrameLayout?
                        if (container != null) {
                            missingId = 2131363078
                            val artistText = ViewBindings.findChildViewById<View>(view, 2131363078) as TextView?
                            if (artistText != null) {
                                missingId = 2131363120
                                val titleText = ViewBindings.findChildViewById<View>(view, 2131363120) as TextView?
                                if (titleText != null) {
                                    // All seven children were found; the root is cast to
                                    // LinearLayout, so a layout with a different root type throws
                                    // ClassCastException here.
                                    val binding = ItemSoundBinding(
                                        view as LinearLayout, border, playIcon, circularProgress,
                                        cover, container, artistText, titleText
                                    )
                                    return SoundViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of
        // missingId rather than the raw number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: SoundViewHolder, position: Int) {
        val model: SoundModel? = getItem(position)
        if (model != null) {
            val binding = holder.binding
            val requestManager = Glide.with(binding.root.context)
            val coverImage = model.coverImage
            val drawableRequest = requestManager.asDrawable()
            val coverRequest = drawableRequest.load(coverImage)
            // Shows the placeholder while loading, caches all data on disk but skips Glide's
            // memory cache, so covers are reloaded from disk.
            coverRequest
                .placeholder(2131231684)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(binding.cover)
            binding.title.text = model.title
            val artistText = binding.artist
            // For example, artist A with duration d becomes "A - " followed by
            // FileFilters.formatDuration(d); a single ellipsized line keeps long names from
            // wrapping.
            artistText.text = model.artist + " - " + FileFilters.formatDuration(model.duration.toLong())
            artistText.setSingleLine(true)
            artistText.maxLines = 1
            artistText.ellipsize = TextUtils.TruncateAt.END
            // Runs ProgressDurationCoroutine for this binding and model on a fresh Main-dispatcher
            // scope that the adapter does not keep, created anew on every bind.
            CoroutineScope(Dispatchers.Main).launch { ProgressDurationCoroutine(binding, model, null).invoke(this, null) }
            val adapter = holder.adapter
            binding.root.setOnClickListener(ListItemClickListener(0, adapter, holder, model))
            // absoluteAdapterPosition decides the highlight; the else branch also resets progress
            // to 0, so a recycled view does not keep another row's progress.
            if (adapter.selectedPosition == holder.absoluteAdapterPosition) {
                binding.title.setTextColor(Color.parseColor("#17AA75"))
                binding.playIcon.setImageResource(2131231621)
                binding.progress.show()
                binding.border.show()
            } else {
                binding.title.setTextColor(Color.parseColor("#FFFFFF"))
                binding.progress.setCurrentProgress(0.0)
                binding.playIcon.setImageResource(2131231622)
                binding.progress.hide()
                binding.border.hide()
            }
        }
    }
}
