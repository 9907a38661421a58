/*
 * Completes the language choice. When apply is true, it first makes the view model's language code
 * the app-wide locale. It then navigates to settings if the screen was opened with isFromSettings
 * true, and to the boarding screen otherwise. The String argument is not read.
 */
package app.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.navigation.fragment.findNavController
import app.config.AdConfig
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.language.LanguageFragment
import kotlin.jvm.internal.Lambda

class LocaleApplyLambda(
    private val fragment: LanguageFragment,
    private val apply: Boolean,
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(nextDestination: String) {
        with(fragment) {
            // With apply false, only the navigation happens and the current app locale stays as it
            // is.
            if (apply) {
                // Make the selected language the app-wide locale
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(viewModel.languageCode))
            }
            // A null bundle or an absent flag does not equal true, so both cases go to the
            // boarding screen.
            if (arguments?.getBoolean("isFromSettings") == true) {
                AdConfig.navigateSafe(
                    findNavController(),
                    R.id.languageFragment,
                    R.id.action_languageFragment_to_settingsFragment
                )
            } else AdConfig.navigateSafe(
                findNavController(),
                R.id.languageFragment,
                R.id.action_LangFragment_to_BoardingFragment
            )
        }
    }
}
