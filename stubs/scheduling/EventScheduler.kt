// Stand-in for the Datatransport scheduler holding the store and work scheduler (Firebase, not served).
package scheduling

class EventScheduler(@JvmField val eventStore: Any, @JvmField val workScheduler: Any)
