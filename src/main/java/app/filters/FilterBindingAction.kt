/*
 * Runs one of two actions for FilterFragment, chosen by kind. A non-zero kind handles leaving the
 * screen and returns Unit: it shows the back interstitial when that is enabled, passing a kind 1
 * FilterFragmentCallback that navigates when the ad finishes, and otherwise navigates straight
 * away. Kind 0 inflates fragment_filter and builds a FilterBinding. It checks each required child
 * view by id in a fixed order and throws a NullPointerException naming the first one that is
 * missing.
 */
package app.filters

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bindings.FilterBinding
import app.config.AdConfig
import app.flow.NoDataLayoutBinding
import app.layouts.FilterHeaderBinding
import ads.InterstitialAdManager
import androidx.viewbinding.ViewBindings
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.filters.FilterFragment

/**
 * kind is fixed at construction and selects the branch on each invoke.
 */
class FilterBindingAction(
    private val fragment: FilterFragment,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        if (kind != 0) {
            if (AdConfig.isFilterBackInterEnabled) {
                // Without an attached activity, no interstitial is shown and no navigation
                // happens.
                val fragmentActivity = fragment.getActivity()
                if (fragmentActivity != null) {
                    InterstitialAdManager.showBackInterstitial(
                        fragmentActivity,
                        false,
                        false,
                        FilterFragmentCallback(fragment, 1)
                    )
                }
            } else {
                FilterFragment.navigateByResult(fragment)
            }
            return Unit
        }
        // Inflated with no parent, so the returned root is not attached to any view.
        val inflate = fragment.layoutInflater.inflate(R.layout.fragment_filter, null, false)
        // i tracks the top-level id being checked, so each throw below reports the right resource
        // name.
        var i = R.id.ad_layout
        // ad_layout only has to exist; it is not stored in the binding.
        if (ViewBindings.findChildViewById<android.view.View>(inflate, i) as ConstraintLayout? != null) {
            i = R.id.includeHeader
            val viewFindChildViewById = ViewBindings.findChildViewById<android.view.View>(inflate, i)
            if (viewFindChildViewById != null) {
                // Header children are looked up inside includeHeader, and headerId tracks them
                // apart from i because their names resolve against the header view.
                var headerId = R.id.apply_image
                val imageView = ViewBindings.findChildViewById<android.view.View>(viewFindChildViewById, headerId) as ImageView?
                if (imageView != null) {
                    headerId = R.id.back_layout
                    val linearLayout = ViewBindings.findChildViewById<android.view.View>(viewFindChildViewById, headerId) as LinearLayout?
                    if (linearLayout != null) {
                        headerId = R.id.fullAd
                        val linearLayout2 = ViewBindings.findChildViewById<android.view.View>(viewFindChildViewById, headerId) as LinearLayout?
                        if (linearLayout2 != null) {
                            // The header binding wraps includeHeader, cast to LinearLayout,
                            // together with its three checked children.
                            val header = FilterHeaderBinding(
                                viewFindChildViewById as LinearLayout,
                                imageView,
                                linearLayout,
                                linearLayout2
                            )
                            i = 2131362389
                            // This view and tv_filter_value are checked for presence only and are
                            // not passed to FilterBinding.
                            if (ViewBindings.findChildViewById<android.view.View>(inflate, i) as ImageView? != null) {
                                i = R.id.native_icon
                                val nativeIconView = ViewBindings.findChildViewById<android.view.View>(inflate, i)
                                if (nativeIconView != null) {
                                    // native_icon is an included layout, so it is wrapped with
                                    // NoDataLayoutBinding.bind instead of a plain cast.
                                    val nativeIcon = NoDataLayoutBinding.bind(nativeIconView)
                                    i = R.id.premium_icon
                                    val premiumIcon = ViewBindings.findChildViewById<android.view.View>(inflate, i) as ImageView?
                                    if (premiumIcon != null) {
                                        i = R.id.progress_loader
                                        val progressLoader = ViewBindings.findChildViewById<android.view.View>(inflate, i) as ProgressBar?
                                        if (progressLoader != null) {
                                            i = R.id.rv_filter
                                            val rvFilter = ViewBindings.findChildViewById<android.view.View>(inflate, i) as RecyclerView?
                                            if (rvFilter != null) {
                                                i = R.id.tv_filter_value
                                                if (ViewBindings.findChildViewById<android.view.View>(inflate, i) as TextView? != null) {
                                                    return FilterBinding(
                                                        inflate as ConstraintLayout,
                                                        header,
                                                        nativeIcon,
                                                        premiumIcon,
                                                        progressLoader,
                                                        rvFilter
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when a top-level view checked after the header is missing,
                            // and i names that view.
                            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(i))
                        }
                    }
                }
                // Reached when one of the three header children is missing.
                throw NullPointerException("Missing required view with ID: " + viewFindChildViewById.resources.getResourceName(headerId))
            }
        }
        // Reached when ad_layout or includeHeader itself is missing.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(i))
    }
}
