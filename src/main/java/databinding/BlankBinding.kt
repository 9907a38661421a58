/*
 * Wraps the blank layout, whose root must be a FrameLayout, as a ViewBinding with no child views;
 * both inflate overloads end in bind, which only casts the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.timewarpscan.R

/** View binding of `blank`, written by hand. */
class BlankBinding(
    private val rootView: android.widget.FrameLayout,
) : ViewBinding {
    override fun getRoot(): android.widget.FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BlankBinding = inflate(inflater, null, false)

        /**
         * Inflates with attachToRoot false so a non-null parent only supplies layout params, then
         * adds the view itself when attach is true; with a null parent, attach has no effect.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): BlankBinding =
            bind(inflater.inflate(R.layout.blank, parent, false).also { if (attach) parent?.addView(it) })

        @JvmStatic
        fun bind(view: View): BlankBinding = BlankBinding(
            view as android.widget.FrameLayout,
        )
    }
}
