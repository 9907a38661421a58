package inputfield

import com.google.android.material.textfield.TextInputLayout

/** The clear-text end icon of [layout]: a tap empties the field (ClickDispatcher kind 14). */
class ClearTextAction(private val layout: TextInputLayout) {
    val editText get() = layout.editText

    /** The icon shows only while the field has text. */
    fun refreshClearIcon() {
        layout.isEndIconVisible = !editText?.text.isNullOrEmpty()
    }
}
