/*
 * Inflates fragment_filter and builds a small tree of bindings. The no-data block goes through
 * LayoutNoDataBinding.bind, ButtonsLayout holds the vertical and horizontal buttons, and two
 * MessageLayouts keep only the LinearLayout roots of the error and empty states. The progress bar,
 * filter RecyclerView and premium icon are looked up directly on the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.timewarpscan.R

/** View binding of fragment_filter (filter grid with its offline, error and empty layouts). */
class FilterFragmentBinding(
    val root: ConstraintLayout,
    val noDataLayout: LayoutNoDataBinding,
    val buttonsLayout: ButtonsLayout,
    val progressBar: ProgressBar,
    val rvFilters: RecyclerView,
    val premiumIcon: ImageView,
    val layoutError: MessageLayout,
    val layoutEmpty: MessageLayout
) {
    /** layout_filter_buttons: the two default scan filters offered offline. */
    class ButtonsLayout(val root: LinearLayout, val vertical: TextView, val horizontal: TextView)

    /** layout_error / layout_empty. */
    class MessageLayout(val root: LinearLayout)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FilterFragmentBinding {
            // A null parent means the root's layout_ attributes yield no layout params. A root
            // that is not a ConstraintLayout throws ClassCastException.
            val root = inflater.inflate(R.layout.fragment_filter, null, false) as ConstraintLayout
            // The vertical and horizontal buttons are searched only inside buttonsLayout, so
            // matching ids elsewhere in the fragment are not picked up.
            val buttons = root.requireViewById<LinearLayout>(R.id.buttonsLayout)
            // noDataLayout must be a LinearLayout because LayoutNoDataBinding.bind casts it.
            // layoutError and layoutEmpty must be LinearLayouts too, or a ClassCastException
            // follows.
            return FilterFragmentBinding(
                root,
                LayoutNoDataBinding.bind(root.requireViewById<View>(R.id.noDataLayout)),
                ButtonsLayout(buttons, buttons.requireViewById(R.id.vertical), buttons.requireViewById(R.id.horizontal)),
                root.requireViewById(R.id.progressBar),
                root.requireViewById(R.id.rvFilters),
                root.requireViewById(R.id.premiumIcon),
                MessageLayout(root.requireViewById(R.id.layoutError)),
                MessageLayout(root.requireViewById(R.id.layoutEmpty))
            )
        }
    }
}
