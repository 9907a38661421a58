/*
 * Reacts to radio selection changes on three screens. The type fixed at construction decides which
 * fragment the generic Fragment is cast to: 0 feedback, 1 sound, anything else saved files. A type
 * that does not match the fragment throws ClassCastException on the first change. Before a new
 * section, page or filter is applied, the old selection is cleared.
 */
package app.ui.listeners

import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.feedback.FeedbackFragment
import com.example.timewarpscan.ui.previewVideo.SoundFragment
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import extensions.hide
import extensions.show
import helpers.hideKeyboard

class SectionCheckedListener(
    val fragment: Fragment,
    val type: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (type) {
            0 -> {
                val feedbackFragment = fragment as FeedbackFragment

                // Cleared for every checked id, even one matching neither section, so chips picked
                // in one section never carry over to the other.
                feedbackFragment.viewModel.clearIssues()

                if (checkedId == R.id.issue_lt) {
                    feedbackFragment.binding.issueStub.show()
                    feedbackFragment.binding.suggestionStub.hide()
                    // Each switch also empties and unfocuses the details field and hides the
                    // keyboard, so the new section's hint is what shows.
                    feedbackFragment.binding.edtDetails.setHint(R.string.feedback_hint_issue)
                    feedbackFragment.binding.edtDetails.setText("")
                    feedbackFragment.binding.edtDetails.clearFocus()
                    feedbackFragment.binding.edtDetails.hideKeyboard()

                } else if (checkedId == R.id.suggestion_lt) {
                    feedbackFragment.binding.suggestionStub.show()
                    feedbackFragment.binding.issueStub.hide()
                    feedbackFragment.binding.edtDetails.setHint(R.string.feedback_hint_issue_other)
                    feedbackFragment.binding.edtDetails.setText("")
                    feedbackFragment.binding.edtDetails.clearFocus()
                    feedbackFragment.binding.edtDetails.hideKeyboard()

                }
            }

            1 -> {
                val soundFragment = fragment as SoundFragment

                if (checkedId == R.id.radioOne) {
                    // The selection is cleared before the page changes. Page 0 holds local sounds and
                    // page 1 remote ones. binding!! throws if the view is already gone.
                    soundFragment.viewModel.clearSelectionDirectly(null)

                    soundFragment.binding!!.viewPager.setCurrentItem(0)

                } else if (checkedId == R.id.radioTwo) {
                    soundFragment.viewModel.clearSelectionDirectly(null)

                    soundFragment.binding!!.viewPager.setCurrentItem(1)
                }
            }

            else -> {
                val saveFileFragment = fragment as SaveFileFragment

                // selectFilter receives the raw checked radio id, not a position.
                saveFileFragment.clearSelection()

                saveFileFragment.selectFilter(checkedId)
            }
        }
    }
}
