package inputfield

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/** The show/hide password end icon of [layout] over [passwordField] (ClickDispatcher kind 16). */
class PasswordToggle(private val layout: TextInputLayout, val passwordField: EditText) {
    /** The icon's checked look follows whether the password is shown. */
    fun refreshToggleIcon() {
        layout.refreshEndIconDrawableState()
    }
}
