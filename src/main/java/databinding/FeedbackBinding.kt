/*
 * Binds whichever feedback option list a view holds into eight TextView rows. bind detects the
 * list by probing for tvAnr: if that id is found it uses the issue ids, otherwise the suggestion
 * ids. The rows keep the order of the chosen array.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.timewarpscan.R

/**
 * View binding of the two feedback option lists (`feedback_issue`, `feedback_suggestion`), written
 * by hand. `option1..8` and `textView1..8` are the same eight rows.
 */
class FeedbackBinding(
    val root: ConstraintLayout,
    val textView1: TextView,
    val textView2: TextView,
    val textView3: TextView,
    val textView4: TextView,
    val textView5: TextView,
    val textView6: TextView,
    val textView7: TextView,
    val textView8: TextView,
) {
    val option1 get() = textView1
    val option2 get() = textView2
    val option3 get() = textView3
    val option4 get() = textView4
    val option5 get() = textView5
    val option6 get() = textView6
    val option7 get() = textView7
    val option8 get() = textView8

    companion object {
        private val issueIds = intArrayOf(
            R.id.tvAnr, R.id.tvCrash, R.id.tvHowTo, R.id.tvDisable,
            R.id.tvAds, R.id.tvOther, R.id.tvPageNotLoad, R.id.tvPremiumNotWork
        )
        /**
         * tvOther is in both arrays but in different slots: index 5 (textView6) for issues and
         * index 6 (textView7) for suggestions.
         */
        private val suggestionIds = intArrayOf(
            R.id.tvAddAi, R.id.tvMoreFilters, R.id.tvMultipleTheme, R.id.tvNewFeature,
            R.id.tvAppColors, R.id.tvChangeInterface, R.id.tvOther, R.id.tvUploadVideo
        )

        fun bind(view: View): FeedbackBinding {
            // Any view lacking tvAnr is treated as the suggestion list, so a view that is neither
            // list fails with NullPointerException at the first missing suggestion id.
            val ids = if (view.findViewById<View>(R.id.tvAnr) != null) issueIds else suggestionIds
            val rows = ids.map { view.findViewById<TextView>(it)!! }
            // rows always has eight entries because both arrays hold eight ids. The root must be a
            // ConstraintLayout or the cast throws.
            return FeedbackBinding(view as ConstraintLayout, rows[0], rows[1], rows[2], rows[3], rows[4], rows[5], rows[6], rows[7])
        }
    }
}
