/*
 * Builds the rate-the-app prompt as a plain AlertDialog; only the positive button does anything,
 * calling showAppPrompt with the host activity.
 */
package app.ui.prompts

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.common.showAppPrompt
import com.example.timewarpscan.R

/** Rate-the-app dialog: yes asks Play for its review card, no closes the dialog. */
class RatingDialogFragment : DialogFragment() {
    /**
     * Uses requireActivity, so the dialog must be built while the fragment is attached; the no
     * button has a null listener and only dismisses.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.rate_the_ap_))
            .setIcon(R.drawable.icon_app_logo_mirror)
            .setMessage(getString(R.string.if_you_like_camera_app))
            .setPositiveButton(R.string.yes) { _, _ -> showAppPrompt(requireActivity()) }
            .setNegativeButton(R.string.no, null)
            .create()
}
