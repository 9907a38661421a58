/*
 * Feeds a RecyclerView of SingleFilter items, rendering most entries as filter tiles and rendering
 * entries flagged as native ads as ad slots when the ad settings allow. getItemViewType decides
 * the type for each position. onCreateViewHolder builds either a FilterViewHolder from the checked
 * filter layout or a FilterItemViewHolder over the native ad layout. onBindViewHolder either binds
 * the filter or shows a native ad through the MainActivity ad manager. Loaded ads are cached on
 * their SingleFilter item and destroyed when the adapter detaches from its RecyclerView.
 */
package app.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdConfiguration
import app.ads.AdsCallbacks
import app.ads.NativeAdLoader
import app.billing.AnalyticsHelper
import androidx.core.content.ContextCompat
import app.billing2.BillingPrices
import app.config.AdConfig
import app.video.feed.TrendingDiffCallback
import app.flow.NoDataLayoutBinding
import logging.ErrorLogger
import views.ViewUtils
import app.nativead.NativeAdItemBinding
import extensions.hide
import extensions.show
import androidx.viewbinding.ViewBindings
import com.example.timewarpscan.R
import com.example.timewarpscan.models.SingleFilter
import com.example.timewarpscan.ui.core.MainActivity

/**
 * viewHolderOwner is handed to every FilterViewHolder as its click handler, and currentList drives
 * both the view type and the binding.
 */
class FilterAdapter(
    private val fragment: FragmentActivity,
    private val viewHolderOwner: Function2<Any?, Any?, Any?>
) : ListAdapter<SingleFilter, RecyclerView.ViewHolder>(TrendingDiffCallback(1)) {

    // View type 0 is a filter item, 1 a native ad item.
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return if (item.isNativeAd) {
            // An ad entry falls back to type 0 when any ad condition fails, so it stays in the
            // list but renders with the filter layout; FilterSpanSizeLookup checks the same
            // conditions to choose the span width.
            if (AdConfig.isFilterNativeEnabled && !BillingPrices.ready &&
                AdConfig.canShowNativeAd(fragment) && AdConfig.isAdsEnabled && AdConfig.isNativeAdsEnabled
            )
                1
            else
                0
        } else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            // Filter item layout, bound view by view
            val view = LayoutInflater.from(parent.context).inflate(2131558684, parent, false)
            // missingId always holds the id being looked up, so the exception below names the
            // first required child that is absent.
            var missingId = R.id.apply_image
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.apply_image)
            if (imageView != null) {
                missingId = 2131362461
                val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362461)
                if (linearLayout != null) {
                    missingId = 2131362872
                    val imageView2 = ViewBindings.findChildViewById<ImageView>(view, 2131362872)
                    if (imageView2 != null) {
                        missingId = 2131363099
                        val textView = ViewBindings.findChildViewById<TextView>(view, 2131363099)
                        if (textView != null) {
                            return FilterViewHolder(
                                binding = NoDataLayoutBinding(
                                    view as ConstraintLayout,
                                    imageView,
                                    linearLayout,
                                    imageView2,
                                    textView
                                ),
                                onClick = viewHolderOwner
                            )
                        }
                    }
                }
            }
            // Reached only when one of the four lookups returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Any non-zero type gets the native ad layout, and the holder is given currentList as it
        // stands at creation.
        return FilterItemViewHolder(
            binding = NativeAdItemBinding.inflate(LayoutInflater.from(parent.context), parent),
            fragmentActivity = fragment,
            filters = currentList
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FilterViewHolder -> {
                // Binding errors are logged instead of thrown, so one failing item does not stop
                // the list from drawing.
                try {
                    val filter = currentList[position]
                    filter?.let {
                        holder.bind(filter)
                    }
                } catch (throwable: Throwable) {
                    ErrorLogger.log(throwable, "Logger")
                }
            }

            is FilterItemViewHolder -> {
                // The holder's own list is indexed below with absoluteAdapterPosition, not with
                // the position argument.
                val filers = holder.filters
                val binding = holder.binding
                val topAdParent = binding.nativeAdContainer.adParentWithPlaceHolder
                val bottomAdParent = binding.nativeAdContainer.adFrame
                // nativeAdRatio is used only when it lies strictly between 0 and 1: 0.5 is kept,
                // while 0 or 1.2 become 0.2. If the parsed background color is null, white is used
                // instead.
                val config = AdConfiguration(
                    adLayout = topAdParent,
                    bottomAdParent = bottomAdParent,
                    nativeAdStyle = AdConfig.parseNativeAdStyle(AdConfig.filterNativeStyle),
                    appAdId = AdConfig.appAdId,
                    nativeAddId = AdConfig.filterNativeId,
                    primaryColor = ContextCompat.getColor(holder.fragmentActivity, 2131100557),
                    cornerRadius = ViewUtils.dpToPx(12, holder.fragmentActivity),
                    backgroundColor = ContextCompat.getColor(holder.fragmentActivity, R.color.red_corner),
                    nativeAdBackGroundColor = AdConfig.parseColor(AdConfig.filterNativeBackgroundColor)
                        ?: ContextCompat.getColor(holder.fragmentActivity, R.color.white),
                    nativeAdRation = AdConfig.nativeAdRatio.takeIf { it > 0f && it < 1f } ?: 0.2f,
                    isDelayedLoading = AdConfig.isDelayedLoading
                )
                // The host must be a MainActivity, and this cast sits outside the try block below.
                val fragmentAct = holder.fragmentActivity as MainActivity
                val adManager = fragmentAct.adManager
                // The ad manager's shared nativeAd is cleared before every ad bind.
                NativeAdLoader.nonPriorityLoading = false
                fragmentAct.adManager.nativeAd = null
                try {
                    // Cached path: the container is hidden and the shimmer placeholder shown, then
                    // the stored ad is populated into the layouts named in config without a new
                    // request.
                    if (filers[holder.absoluteAdapterPosition].nativeAd != null || adManager.nativeAd != null) {
                        binding.nativeAdContainer.hide()
                        val shimmerLayout = topAdParent.findViewById<View>(R.id.shimmer_placeholder_native)
                        shimmerLayout.show()
                        val adsModel = filers[holder.absoluteAdapterPosition].nativeAd
                        adManager.populateAd(
                            nativeAd = adsModel!!,
                            adConfiguration = config,
                            isAdPreviouslyLoaded = false
                        )
                    } else {
                        // No cached ad, so a new one is requested with the same config, and the
                        // outcome arrives in the callback.
                        val adItem = filers[holder.absoluteAdapterPosition]
                        adManager.loadNativeAd(
                            buildConfig = config,
                            debugMode = false,
                        ) {
                            if (it == AdsCallbacks.OnCallback.AD_LOADED) {
                                adManager.apply {
                                    // The loaded ad is cached on the item so later binds reuse it.
                                    // The item is taken when the load starts, not when the
                                    // callback fires.
                                    adItem.nativeAd = nativeAd
                                    populateAd(
                                        nativeAd = nativeAd!!,
                                        adConfiguration = config,
                                        isAdPreviouslyLoaded = false
                                    )
                                }
                            } else {
                                // Any callback other than AD_LOADED hides the placeholder parent,
                                // which leaves an empty slot in the grid.
                                binding.nativeAdContainer.adParentWithPlaceHolder.visibility = View.GONE
                            }
                        }
                    }
                } catch (throwable: Throwable) {
                    // Failures in either path, including a position outside the holder's list, are
                    // logged here.
                    ErrorLogger.log(throwable, "Logger")
                }
            }

            else -> throw Exception("Unknown Type")
        }
    }

    /**
     * Destroys every cached ad and nulls its reference, so the next bind after reattaching has to
     * load a fresh ad.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        currentList.forEach {
            it.nativeAd?.apply { destroy() }
            it.nativeAd = null
        }
    }
}
