// Stand-in for the analytics connector interfaces (Firebase analytics connector, not served).
package analytics

interface EventListener

fun interface EventRegistration {
    fun registerEventNames(names: Set<String>)
}

fun interface EventConnector {
    fun registerListener(origin: String?, listener: EventListener?): EventRegistration
}
