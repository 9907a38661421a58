/*
 * Inflates fragment_trending_video and binds the trending RecyclerView, a FrameLayout ad
 * container, a no-data text, a progress bar and a nested LayoutNoDataBinding for the offline
 * state.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.timewarpscan.R

/** View binding of fragment_trending_video. */
class FragmentTrendingVideoBinding(
    val root: ConstraintLayout,
    val trendingVideosRv: RecyclerView,
    val nativeAdContainer: FrameLayout,
    val NoDataplaceholder: TextView,
    val progressBar: ProgressBar,
    val noConnectionLayout: LayoutNoDataBinding
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentTrendingVideoBinding {
            // A null parent means the root's layout_ attributes yield no layout params. A root
            // that is not a ConstraintLayout throws ClassCastException.
            val root = inflater.inflate(R.layout.fragment_trending_video, null, false) as ConstraintLayout
            // noConnectionLayout must be a LinearLayout holding the four layout_no_data ids,
            // because LayoutNoDataBinding.bind casts it and looks those ids up beneath it.
            return FragmentTrendingVideoBinding(
                root, root.requireViewById(R.id.trendingVideosRv), root.requireViewById(R.id.nativeAdContainer),
                root.requireViewById(R.id.NoDataplaceholder), root.requireViewById(R.id.progressBar),
                LayoutNoDataBinding.bind(root.requireViewById(R.id.noConnectionLayout))
            )
        }
    }
}
