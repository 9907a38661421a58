package shared

/** Receives the reason picked in the paywall's options dialog (its display text), or a dismissal. */
interface PremiumOptionListener {
    fun onOptionSelected(option: String)
    fun onDismiss()
}
