/*
 * Handles a tap on one issue chip. The index given at construction picks which text view's label
 * is toggled in the fragment's selection and which analytics event is logged. The label text
 * itself is what gets stored, the same text FeedbackLambda compares when it highlights chips.
 */
package app.ui.listeners

import android.view.View
import com.example.timewarpscan.ui.feedback.FeedbackFragment
import databinding.FeedbackBinding
import extensions.logEvent

class IssueClickListener(val fragment: FeedbackFragment, val binding: FeedbackBinding, val index: Int) : View.OnClickListener {

    /**
     * Defaults to index 0, the crash entry that reads textView2.
     */
    constructor(binding: FeedbackBinding, fragment: FeedbackFragment) : this(fragment, binding, 0)

    override fun onClick(view: View?) {
        // Index and text view numbers do not line up, e.g. index 4 reads textView8, and any index
        // outside 0 to 6 falls to the else branch, which reads textView7.
        when (index) {
            1 -> {
                fragment.logEvent("feedback_anr_clk")
                fragment.toggleIssue(binding.textView1.text.toString())
            }

            0 -> {
                fragment.toggleIssue(binding.textView2.text.toString())
                fragment.logEvent("feedback_crash_clk")
            }

            5 -> {
                fragment.logEvent("feedback_how_to_clk")
                fragment.toggleIssue(binding.textView3.text.toString())
            }

            3 -> {
                fragment.logEvent("feedback_disable_clk")
                fragment.toggleIssue(binding.textView4.text.toString())
            }

            2 -> {
                fragment.logEvent("feedback_ads_clk")
                fragment.toggleIssue(binding.textView5.text.toString())
            }

            6 -> {
                fragment.logEvent("feedback_other")
                fragment.toggleIssue(binding.textView6.text.toString())
            }

            4 -> {
                fragment.logEvent("feedback_pnw_clk")
                fragment.toggleIssue(binding.textView8.text.toString())
            }

            else -> {
                fragment.logEvent("feedback_page_nt_ld")
                fragment.toggleIssue(binding.textView7.text.toString())
            }
        }
    }
}
