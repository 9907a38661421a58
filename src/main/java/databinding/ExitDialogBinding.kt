/*
 * Binds exit_dialog's ConstraintLayout root, its exit button and a NativeAdView container into a
 * ViewBinding. Both inflate overloads end in bind, which casts the root and looks up the two
 * children. Either constructor can also be called directly with views that were found elsewhere.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.timewarpscan.R

/** View binding of `exit_dialog`, written by hand. */
class ExitDialogBinding(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    val exitBtn: android.widget.TextView,
    val nativeAdContainer: com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView,
) : ViewBinding {
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView

    /** The argument order the exit sheet's inline bind (ViewFactoryLambda kind 12) uses. */
    constructor(
        exitBtn: android.widget.TextView,
        rootView: androidx.constraintlayout.widget.ConstraintLayout,
        nativeAdContainer: com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView,
    ) : this(rootView, exitBtn, nativeAdContainer)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ExitDialogBinding = inflate(inflater, null, false)

        // Inflates with attachToRoot false so the parent only supplies layout params, then adds
        // the view when attach is true; a null parent makes attach a no-op.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ExitDialogBinding =
            bind(inflater.inflate(R.layout.exit_dialog, parent, false).also { if (attach) parent?.addView(it) })

        // A root that is not a ConstraintLayout throws ClassCastException. A missing exitBtn or
        // nativeAdContainer id throws NullPointerException from the !!.
        @JvmStatic
        fun bind(view: View): ExitDialogBinding = ExitDialogBinding(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            view.findViewById(R.id.exitBtn)!!,
            view.findViewById(R.id.nativeAdContainer)!!,
        )
    }
}
