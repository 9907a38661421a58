/*
 * Worker loop that receives elements from the group's channel and applies the group's action,
 * stopping once the shared count runs out.
 */
package app.datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal class ParallelJobContinuation(
    private val parallelGroup: ParallelGroup
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        check(parallelGroup.count.get() > 0)
        while (true) {
            parallelGroup.scope.ensureActive()
            val f = parallelGroup.action
            val channel = parallelGroup.channel
            val received = channel.receive()
            f(received)
            val oldCount = parallelGroup.count.getAndDecrement()
            // The worker that moves the count from 1 to 0 returns; other workers keep looping.
            if (oldCount == 1) return
        }
    }
}
