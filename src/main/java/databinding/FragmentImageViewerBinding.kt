/*
 * Inflates the image viewer layout and binds the back, delete and share icons, a native ad
 * container and the RecyclerView. The root must be a ConstraintLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView

/** View binding of the viewer layout `fragment_image_viewer`, written by hand. */
class FragmentImageViewerBinding(
    val root: ConstraintLayout,
    val ivBack: ImageView,
    val ivDelete: ImageView,
    val ivShare: ImageView,
    val nativeAdContainer: NativeAdView,
    val recyclerView: RecyclerView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): FragmentImageViewerBinding {
            // No parent is passed, so the root's layout_ attributes are not turned into layout
            // params.
            val view = inflater.inflate(R.layout.fragment_image_viewer, null, false)
            // The cast runs first, then the !! lookups. A wrong root type throws
            // ClassCastException and a missing id throws NullPointerException, so no partly filled
            // binding is returned.
            return FragmentImageViewerBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.ivBack)!!,
                view.findViewById(R.id.ivDelete)!!,
                view.findViewById(R.id.ivShare)!!,
                view.findViewById(R.id.nativeAdContainer)!!,
                view.findViewById(R.id.recyclerView)!!,
            )
        }
    }
}
