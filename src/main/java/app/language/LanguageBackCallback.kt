package app.language

import androidx.activity.OnBackPressedCallback
import app.datastore2.ActionHandler
import com.example.timewarpscan.ui.language.LanguageFragment

/**
 * Back press on the language screen; the flow is ActionHandler kind 2: nothing from the splash,
 * back to settings when opened from there, else press twice within 2 s to leave the app.
 */
class LanguageBackCallback(private val fragment: LanguageFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        ActionHandler(2, fragment, null).invoke()
    }
}
