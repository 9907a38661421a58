package sharing

/** Formats the text handed to the share sheet. */
object ShareTextFormatter {
    /** Drops the common indent and the blank first and last lines, as trimIndent does. */
    fun format(text: String): String = text.trimIndent()
}
