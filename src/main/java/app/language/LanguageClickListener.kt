/*
 * Handles two clicks on the language screen. Action 0 reloads the stored language into the view
 * model, marks the system-language row as checked with light styling, and clears the list's
 * selection. Any other action forwards the click to the done button.
 */
package app.language

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.language.LanguageFragment
import java.util.Locale

class LanguageClickListener(
    private val fragment: LanguageFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                with(fragment) {
                    // Fall back to the stored language, or the device language when none is stored
                    viewModel.languageCode = pref.preferences.getString("changeLanguage", Locale.getDefault().language)!!
                    // Both reads pass a non-null default, which is what lets the `!!` hold when
                    // the key is absent.
                    viewModel.displayName = pref.preferences.getString("CHANGE_LANGUAGE_NAME", Locale.getDefault().displayName)!!
                    binding.chb.setImageResource(R.drawable.ic_check_light)
                    // Without a context the colors are skipped, but the check icon and the view
                    // model are still updated.
                    context?.let {
                        binding.bottomNav.backgroundTintList = ColorStateList.valueOf(it.getColor(R.color.white))
                        binding.tvBtnDone.setTextColor(ContextCompat.getColor(it, R.color.black))
                    }
                    // Setting -1 clears the list's selected position before the list is redrawn.
                    viewModel.selectedPosition = -1
                    viewModel.notifyDataSetChanged()
                }
            }
            else -> {
                // Reuses whatever click listener the done button has instead of repeating its
                // logic.
                fragment.binding.tvBtnDone.performClick()
            }
        }
    }
}
