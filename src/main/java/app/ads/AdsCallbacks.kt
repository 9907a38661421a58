package app.ads

/** Outcome of a native ad load, as the filter list reads it. */
interface AdsCallbacks {
    enum class OnCallback { AD_LOADED, AD_FAILED }
}
