package premium

import androidx.activity.OnBackPressedCallback

/** While enabled it takes system back and does nothing, so back cannot leave the screen. */
class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {}
}
