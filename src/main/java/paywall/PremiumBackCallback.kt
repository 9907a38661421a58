package paywall

import androidx.activity.OnBackPressedCallback

/** While enabled, back presses are taken and ignored: the screen is left only through its own buttons. */
class PremiumBackCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {}
}
