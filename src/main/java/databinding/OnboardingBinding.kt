/*
 * Wraps the inflated onboarding_page layout and keeps its bottom native ad container, next button
 * and media player view, so callers look them up only once. Both inflate overloads end in bind,
 * which casts the root to ConstraintLayout and finds each child by id. A missing id or a root of
 * another type throws as soon as the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.timewarpscan.R

/** View binding of `onboarding_page`, written by hand. */
class OnboardingBinding(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    val nativeAdContainerBottom: com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView,
    val nextButton: android.widget.TextView,
    val playerView: androidx.media3.ui.PlayerView,
) : ViewBinding {
    /**
     * Lets generic ViewBinding code take the root as a plain View.
     */
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView

    companion object {
        /**
         * Inflates with no parent and no attach, so the root's XML layout params are dropped until
         * a caller adds it somewhere.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OnboardingBinding = inflate(inflater, null, false)

        /**
         * Inflates with attachToRoot false so the parent only supplies layout params. The view is
         * then added by hand when attach is true; with a null parent, attach does nothing.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): OnboardingBinding =
            bind(inflater.inflate(R.layout.onboarding_page, parent, false).also { if (attach) parent?.addView(it) })

        @JvmStatic
        fun bind(view: View): OnboardingBinding = OnboardingBinding(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            view.findViewById(R.id.nativeAdContainerBottom)!!,
            view.findViewById(R.id.nextButton)!!,
            view.findViewById(R.id.playerView)!!,
        )
    }
}
