/*
 * Inflates feedback_dialog and binds, in this order, its LinearLayout root, a cancel icon, the
 * main ConstraintLayout, a submit button and six suggestion TextViews.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.timewarpscan.R

/** Hand-written view binding of layout feedback_dialog. */
class FeedbackDialogBinding(
    val root: LinearLayout,
    val ivCancel: ImageView,
    val mainView: ConstraintLayout,
    val btnSubmit: TextView,
    val tvSuggestion1: TextView,
    val tvSuggestion2: TextView,
    val tvSuggestion3: TextView,
    val tvSuggestion4: TextView,
    val tvSuggestion5: TextView,
    val tvSuggestion6: TextView,
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): FeedbackDialogBinding {
            // Inflates with attachToRoot false and adds the view to parent only when attach is
            // true and parent is non-null.
            val v = inflater.inflate(R.layout.feedback_dialog, parent, false).also { if (attach) parent?.addView(it) }
            // The cast on the first argument runs before any lookup, and v is smart-cast
            // afterwards. Each requireViewById throws IllegalArgumentException for a missing id.
            // The six tvSuggestion arguments are positional TextViews, so their order maps
            // straight onto tvSuggestion1..6.
            return FeedbackDialogBinding(
                v as LinearLayout, v.requireViewById(R.id.ivCancel), v.requireViewById(R.id.mainView), v.requireViewById(R.id.btnSubmit),
                v.requireViewById(R.id.tvSuggestion1), v.requireViewById(R.id.tvSuggestion2), v.requireViewById(R.id.tvSuggestion3),
                v.requireViewById(R.id.tvSuggestion4), v.requireViewById(R.id.tvSuggestion5), v.requireViewById(R.id.tvSuggestion6),
            )
        }
    }
}
