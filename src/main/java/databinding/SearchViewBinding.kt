/*
 * Inflates the suggestion_dialog layout, whose root is a LinearLayout. It keeps the cancel icon,
 * the lvImprove container, seven option texts and the submit text. The single inflate gives a
 * detached root. A root of another type, or any missing id, fails while the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.timewarpscan.R

/** View binding of the suggestion sheet `suggestion_dialog`, written by hand. */
class SearchViewBinding(
    val root: LinearLayout,
    val ivCancel: ImageView,
    val lvImprove: ConstraintLayout,
    val divNoReply: TextView,
    val divOptional: TextView,
    val divReplyInternet: TextView,
    val divReplyAi: TextView,
    val divRequestFeature: TextView,
    val divRequestCategory: TextView,
    val divRemoveWm: TextView,
    val tvSubmit: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): SearchViewBinding {
            // The cast throws ClassCastException if the layout root is not a LinearLayout, before
            // any child lookup runs.
            val view = inflater.inflate(R.layout.suggestion_dialog, null, false) as LinearLayout
            // Every child is forced non-null with !!, so the layout must keep all ten ids or this
            // throws NullPointerException.
            return SearchViewBinding(
                view,
                view.findViewById(R.id.ivCancel)!!,
                view.findViewById(R.id.lvImprove)!!,
                view.findViewById(R.id.divNoReply)!!,
                view.findViewById(R.id.divOptional)!!,
                view.findViewById(R.id.divReplyInternet)!!,
                view.findViewById(R.id.divReplyAi)!!,
                view.findViewById(R.id.divRequestFeature)!!,
                view.findViewById(R.id.divRequestCategory)!!,
                view.findViewById(R.id.divRemoveWm)!!,
                view.findViewById(R.id.tvSubmit)!!,
            )
        }
    }
}
