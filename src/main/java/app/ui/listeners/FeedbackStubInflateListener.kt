/*
 * Binds a freshly inflated feedback stub layout to a FeedbackBinding and stores it on the
 * fragment. Type 0 fills issueBinding and any other type fills suggestionBinding. Both layouts
 * share one binding class, so textView1 to textView8 refer to different views depending on which
 * id list was used.
 */
package app.ui.listeners

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.timewarpscan.ui.feedback.FeedbackFragment
import databinding.FeedbackBinding

class FeedbackStubInflateListener(val fragment: FeedbackFragment, val type: Int) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, inflated: View) {
        when (type) {
            0 -> {
                fragment.issueBinding = bindStub(
                    inflated,
                    intArrayOf(2131363066, 2131363084, 2131363093, 2131363100, 2131363106, 2131363108, 2131363110, 2131363111)
                )
            }

            else -> {
                fragment.suggestionBinding = bindStub(
                    inflated,
                    intArrayOf(2131363067, 2131363068, 2131363069, 2131363070, 2131363082, 2131363083, 2131363108, 2131363124)
                )
            }
        }
    }

    // Looks up the eight text views of the inflated layout in order and fails on the first missing one
    private fun bindStub(view: View, ids: IntArray): FeedbackBinding {
        // Throws ClassCastException if the inflated root is not a ConstraintLayout.
        val layout = view as ConstraintLayout
        val textViews = ids.map { id ->
            ViewBindings.findChildViewById<TextView>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // List position decides the field: the id at index i becomes text view i+1, so reordering
        // an id list changes which label each click listener reads.
        return FeedbackBinding(
            layout,
            textViews[0],
            textViews[1],
            textViews[2],
            textViews[3],
            textViews[4],
            textViews[5],
            textViews[6],
            textViews[7]
        )
    }
}
