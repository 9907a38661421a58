package inputfield

/** A text field's custom end icon; ClickDispatcher kind 15 hands it the tap. */
interface EndIconHandler {
    fun onEndIconClick()
}
