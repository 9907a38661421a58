/*
 * Supplies values on demand for the image viewer, chosen by an integer mode. Mode 0 runs the
 * fragment's back handling and returns Unit, and mode 1 returns the fragment's existing
 * back-pressed callback. Mode 2 inflates and binds the viewer layout, and any other mode returns a
 * click-actions object in mode 4, which stores a VideoView on the fragment. The binding branch
 * checks each required child in a fixed order and records the ID being checked, so a failure can
 * name the missing view.
 */
package app.imageviewer.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import databinding.FragmentImageViewerBinding

/** Lazy initializers of the image viewer; [mode] selects which one this instance runs. */
class ImageViewerInitializer(
    private val fragment: ImageViewerFragment,
    private val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            // Runs the back action only for its side effect and returns Unit to satisfy the Any
            // return type.
            0 -> {
                fragment.onBackClick()
                Unit
            }
            1 -> fragment.backPressedCallback
            2 -> {
                // Binds the viewer layout, failing on the first missing child view.
                val view = fragment.layoutInflater.inflate(2131558502, null, false)
                // id always holds the child currently being checked, so after any failed lookup it
                // names the missing view for the error below.
                var id = 2131362372
                // Three children are only checked for presence and never passed to the binding:
                // this TextView, the ImageView checked fifth, and the final ConstraintLayout.
                if (ViewBindings.findChildViewById<TextView>(view, 2131362372) != null) {
                    id = 2131362408
                    val backIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362408)
                    if (backIcon != null) {
                        id = 2131362411
                        val deleteIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362411)
                        if (deleteIcon != null) {
                            id = 2131362421
                            val shareIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362421)
                            if (shareIcon != null) {
                                id = 2131362453
                                if (ViewBindings.findChildViewById<ImageView>(view, 2131362453) != null) {
                                    // The root cast comes after the fifth check, so a root that is
                                    // not a ConstraintLayout throws ClassCastException instead of
                                    // the missing-view error.
                                    val root = view as ConstraintLayout
                                    id = 2131362731
                                    val nativeAdContainer = ViewBindings.findChildViewById<NativeAdView>(view, 2131362731)
                                    if (nativeAdContainer != null) {
                                        id = 2131362865
                                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362865)
                                        if (recyclerView != null) {
                                            id = 2131363039
                                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363039) != null) {
                                                // Reached only when all eight lookups succeed. The
                                                // binding gets the root plus five of the found
                                                // children.
                                                return FragmentImageViewerBinding(
                                                    root,
                                                    backIcon,
                                                    deleteIcon,
                                                    shareIcon,
                                                    nativeAdContainer,
                                                    recyclerView,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the ID into its package:type/entry name, and it throws
                // Resources.NotFoundException for an unknown ID.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> ImageViewerClickActions(fragment, 4)
        }
    }
}
