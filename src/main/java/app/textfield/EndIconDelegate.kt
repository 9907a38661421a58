package app.textfield

import com.google.android.material.textfield.TextInputLayout

/** The clear-text end icon of [layout]; animateIcon shows or hides it. */
class EndIconDelegate(private val layout: TextInputLayout) {
    fun animateIcon(show: Boolean) {
        layout.isEndIconVisible = show
    }
}
