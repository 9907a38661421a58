/*
 * Binds splash_screen: inflate inflates the layout and passes its root to bind, which finds seven
 * child views by id and keeps them as fields, together with the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.timewarpscan.R

/** View binding of `splash_screen`, written by hand. */
class AdMarkup(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    val progressBar: android.widget.ProgressBar,
    val tvDownProgressBar: android.widget.TextView,
    val myButtonForNext: android.widget.TextView,
    val tvCanContainAd: android.widget.TextView,
    val nativeAdContainer: com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView,
    val playerView: androidx.media3.ui.PlayerView,
    val titleText: android.widget.TextView,
) : ViewBinding {
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView

    companion object {
        /**
         * Inflates with no parent and without attaching.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AdMarkup = inflate(inflater, null, false)

        /**
         * The view is inflated with attachToRoot false and then added by hand when attach is true;
         * with a null parent nothing is added.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): AdMarkup =
            bind(inflater.inflate(R.layout.splash_screen, parent, false).also { if (attach) parent?.addView(it) })

        /**
         * The root must be a ConstraintLayout, or the cast throws ClassCastException; a missing id
         * makes !! throw NullPointerException.
         */
        @JvmStatic
        fun bind(view: View): AdMarkup = AdMarkup(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            view.findViewById(R.id.progressBar)!!,
            view.findViewById(R.id.tvDownProgressBar)!!,
            view.findViewById(R.id.myButtonForNext)!!,
            view.findViewById(R.id.tvCanContainAd)!!,
            view.findViewById(R.id.nativeAdContainer)!!,
            view.findViewById(R.id.playerView)!!,
            view.findViewById(R.id.titleText)!!,
        )
    }
}
