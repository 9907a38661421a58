// Stand-in for Datatransport's priority-to-number mapping (Firebase, not served).
package priority

import transport.Priority

object PriorityMapping {
    @JvmStatic
    fun toValue(priority: Priority): Int = priority.ordinal
}
