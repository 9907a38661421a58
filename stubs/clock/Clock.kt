// Stand-in for the Datatransport clock (Firebase, not served).
package clock

fun interface Clock {
    fun now(): Long
}
