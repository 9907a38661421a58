/*
 * Handles a tap on one suggestion chip. It toggles that chip's label text in the fragment's
 * selection and logs an analytics event, both chosen by the index given at construction.
 */
package app.ui.listeners

import android.view.View
import com.example.timewarpscan.ui.feedback.FeedbackFragment
import databinding.FeedbackBinding
import extensions.logEvent

class SuggestionClickListener(val fragment: FeedbackFragment, val binding: FeedbackBinding, val index: Int) : View.OnClickListener {

    /**
     * Defaults to index 6, which reads textView4 and logs the new-feature event.
     */
    constructor(binding: FeedbackBinding, fragment: FeedbackFragment) : this(fragment, binding, 6)

    override fun onClick(view: View?) {
        // Indices map to text views out of order, e.g. 0 reads textView5 and 4 reads textView7;
        // any index outside 0 to 6 reads textView6.
        when (index) {
            3 -> {
                fragment.logEvent("feedback_add_ai_clk")
                fragment.toggleIssue(binding.textView1.text.toString())
            }

            2 -> {
                fragment.logEvent("feedback_more_filtrs_clk")
                fragment.toggleIssue(binding.textView2.text.toString())
            }

            1 -> {
                fragment.logEvent("feedback_mltpl_theme_clk")
                fragment.toggleIssue(binding.textView3.text.toString())
            }

            6 -> {
                // Here the toggle runs before the event is logged, the reverse of most other
                // branches.
                fragment.toggleIssue(binding.textView4.text.toString())
                fragment.logEvent("feedback_new_feature_clk")
            }

            0 -> {
                fragment.logEvent("feedback_app_clrs_clk")
                fragment.toggleIssue(binding.textView5.text.toString())
            }

            4 -> {
                fragment.logEvent("feedback_other")
                fragment.toggleIssue(binding.textView7.text.toString())
            }

            5 -> {
                fragment.logEvent("feedback_upld_vid")
                fragment.toggleIssue(binding.textView8.text.toString())
            }

            else -> {
                fragment.logEvent("feedback_change_interface_clk")
                fragment.toggleIssue(binding.textView6.text.toString())
            }
        }
    }
}
