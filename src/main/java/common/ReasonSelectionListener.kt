package common

/** Receives the reason picked on the carousel paywall (its display text), or a dismissal. */
interface ReasonSelectionListener {
    fun onReasonSelected(reason: String)
    fun onDismiss()
}
