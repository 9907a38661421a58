/*
 * Binds the result_page layout: the root ConstraintLayout, the bottom native ad container and an
 * image used as the next button. Both inflate overloads build the view and hand it to bind, which
 * casts the root and finds each child by id. Any mismatch throws while the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.timewarpscan.R

/** View binding of `result_page`, written by hand. */
class ResultBinding(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    val nativeAdContainerBottom: com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView,
    val nextButton: android.widget.ImageView,
) : ViewBinding {
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ResultBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ResultBinding {
            // Inflates without attaching so the parent, if any, only supplies layout params.
            val root = inflater.inflate(R.layout.result_page, parent, false)
            // Adding only when attach is true keeps the single-argument inflate, which passes null
            // and false, free of side effects.
            if (attach) parent?.addView(root)
            return bind(root)
        }

        /**
         * Also usable on a view inflated elsewhere, as long as its root is a ConstraintLayout that
         * holds both ids.
         */
        @JvmStatic
        fun bind(view: View): ResultBinding = ResultBinding(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            view.findViewById(R.id.nativeAdContainerBottom)!!,
            view.findViewById(R.id.nextButton)!!,
        )
    }
}
