package screens

import androidx.activity.OnBackPressedCallback
import com.example.timewarpscan.ui.settings.SettingsFragment
import settings.SettingsViewBinder

/** Back handling of the settings screen: a back press runs [onContinue]. */
open class ShowAdContinuation(private val fragment: SettingsFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        onContinue()
    }

    /** By default the back interstitial is shown (when enabled) and the app goes home. */
    open fun onContinue() {
        SettingsViewBinder(fragment, 0).invoke()
    }
}
