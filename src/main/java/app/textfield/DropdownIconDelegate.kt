package app.textfield

import android.widget.AutoCompleteTextView
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout

/** The dropdown end icon of [layout]: checked while the popup of [autoCompleteView] is open. */
class DropdownIconDelegate(private val layout: TextInputLayout, val autoCompleteView: AutoCompleteTextView) {
    var dropdownPopupShowing = false

    fun setEndIconChecked(checked: Boolean) {
        layout.findViewById<CheckableImageButton>(com.google.android.material.R.id.text_input_end_icon)?.isChecked = checked
    }
}
