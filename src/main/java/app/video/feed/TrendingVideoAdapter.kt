/*
 * Displays trending videos in a RecyclerView list and diffs them with the kind-0
 * TrendingDiffCallback. Creating a holder inflates an item layout and looks up five required child
 * views in a fixed order. The item binding is built only when all five exist; otherwise the method
 * throws with the resource name of the first missing view. Binding attaches a single-click handler
 * to the try button that carries the holder, adapter and item, and fills in the hashtag text.
 */
package app.video.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.ListAdapter
import app.binding.ItemBinding
import app.flow.DispatchLambda
import app.config.AdConfig
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.example.timewarpscan.models.TrendingVideoData

class TrendingVideoAdapter(
    onItemAction: DispatchLambda
) : ListAdapter<TrendingVideoData,
        TrendingViewHolder>(TrendingDiffCallback<TrendingVideoData>(0)) {

    /**
     * This field is public, and the click handler built in onBindViewHolder receives this adapter
     * instance.
     */
    @JvmField
    val onItemAction: Function2<Any?, Any?, Any?> = onItemAction

    override fun onBindViewHolder(holder: TrendingViewHolder, position: Int) {
        val item: TrendingVideoData? = getItem(position)
        // A null item leaves the holder showing whatever an earlier bind put into its views.
        if (item != null) with(holder) {

            this.itemBinding.tryBtn.let {
                AdConfig.setOnSingleClickListener(
                    it,
                    app.datastore.DispatchLambda(
                        5, this,
                        this@TrendingVideoAdapter,
                        item
                    )
                )
            }
            this.binding.hashtagsText.apply {
                // Each hashtag becomes "#tag" and the results are joined with spaces; for example,
                // the tags warp and fun give "#warp #fun". A null list falls back to fixed text,
                // while an empty list gives an empty string.
                text = item.hashtags?.joinToString(" ", transform = HashtagTagMapper.HASHTAG_TAG)
                    ?: "#warp #trending"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558530, parent, false)
        // id reported when a required child view is missing
        var missingId = 2131362105
        val imageView = ViewBindings.findChildViewById<android.view.View>(view, 2131362105) as ImageView?
        if (imageView != null) {
            // missingId is updated just before each lookup, so when a lookup returns null it names
            // the view that was missing, and the remaining lookups are skipped.
            missingId = 2131362822
            val playerView = ViewBindings.findChildViewById<android.view.View>(view, 2131362822) as PlayerView?
            if (playerView != null) {
                missingId = 2131362844
                val animationView = ViewBindings.findChildViewById<android.view.View>(view, 2131362844) as LottieAnimationView?
                if (animationView != null) {
                    missingId = 2131363015
                    val firstText = ViewBindings.findChildViewById<android.view.View>(view, 2131363015) as TextView?
                    if (firstText != null) {
                        missingId = 2131363062
                        val secondText = ViewBindings.findChildViewById<android.view.View>(view, 2131363062) as TextView?
                        if (secondText != null) {
                            // The root view is cast to ConstraintLayout, so a layout with a
                            // different root type throws ClassCastException here instead.
                            val binding = ItemBinding(
                                view as ConstraintLayout,
                                imageView,
                                playerView,
                                animationView,
                                firstText,
                                secondText,
                                5
                            )
                            return TrendingViewHolder(this, binding)
                        }
                    }
                }
            }
        }
        // The resource name turns the numeric id into a readable name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
