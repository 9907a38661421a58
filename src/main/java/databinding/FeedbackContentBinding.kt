/*
 * Inflates the feedback screen and collects its controls: the issue/suggestion radio pair, two
 * ViewStubs, the details field, the action buttons, the back arrow and a native ad container. root
 * and container receive the same ConstraintLayout. After a stub inflates it leaves the view tree,
 * so its field still refers to the detached stub and a second inflate call on it throws.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView

/** View binding of the feedback screen `feedback_content`, written by hand. */
class FeedbackContentBinding(
    val root: ConstraintLayout,
    val container: ConstraintLayout,
    val topCard: ConstraintLayout,
    val nativeAdContainer: NativeAdView,
    val issueStub: ViewStub,
    val suggestionStub: ViewStub,
    val radioGroup: RadioGroup,
    val issueRadioBtn: RadioButton,
    val suggestionRadioBtn: RadioButton,
    val edtDetails: EditText,
    val btnAdd: TextView,
    val imgBackArrow: ImageView,
    val btnCancelTop: TextView,
    val btnSubmit: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): FeedbackContentBinding {
            // No parent is given, so the root's layout_ attributes produce no layout params. The
            // cast throws ClassCastException if the root is not a ConstraintLayout.
            val view = inflater.inflate(R.layout.feedback_content, null, false) as ConstraintLayout
            // Arguments are positional and several share a type (three ConstraintLayouts, three
            // TextViews, two ViewStubs), so a reordering still compiles but wires the wrong view.
            // issueRadioBtn and suggestionRadioBtn come from the issue_lt and suggestion_lt ids.
            return FeedbackContentBinding(
                view,
                view,
                view.findViewById(R.id.topCard)!!,
                view.findViewById(R.id.nativeAdContainer)!!,
                view.findViewById(R.id.issueStub)!!,
                view.findViewById(R.id.suggestionStub)!!,
                view.findViewById(R.id.radioGroup)!!,
                view.findViewById(R.id.issue_lt)!!,
                view.findViewById(R.id.suggestion_lt)!!,
                view.findViewById(R.id.edtDetails)!!,
                view.findViewById(R.id.btnAdd)!!,
                view.findViewById(R.id.imgBackArrow)!!,
                view.findViewById(R.id.btnCancelTop)!!,
                view.findViewById(R.id.btnSubmit)!!,
            )
        }
    }
}
