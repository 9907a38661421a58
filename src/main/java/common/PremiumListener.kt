package common

/** Receives the reason picked on a paywall (its display text), or a dismissal. */
interface PremiumListener {
    fun onClick(source: String)
    fun onDismiss()
}
