// Stand-in for the Datatransport work scheduler (Firebase, not served).
package work

import transport.TransportContext

fun interface WorkScheduler {
    fun schedule(context: TransportContext, attempt: Int, force: Boolean)
}
