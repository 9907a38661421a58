package app.config

/** The host activity that sends analytics events; AdConfig.logEvent hands events to it. */
interface EventLogger {
    fun logEvent(event: String)
}
