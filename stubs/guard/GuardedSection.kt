// Stand-in for the Datatransport synchronization guard's critical section (Firebase, not served).
package guard

fun interface GuardedSection {
    fun execute(): Any?
}
