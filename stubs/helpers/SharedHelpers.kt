// Stand-in for navigation-ui's start-destination lookup (navigation-ui is not served), over the
// app.nav destination types.
package helpers

import app.nav.Destination
import app.nav.DestinationGraph

object SharedHelpers {
    /** Follows start destinations down nested graphs to the first non-graph destination. */
    @JvmStatic
    fun findStartDestination(graph: DestinationGraph): Destination {
        var node: Destination = graph
        while (node is DestinationGraph) {
            node = node.startDestination ?: break
        }
        return node
    }
}
