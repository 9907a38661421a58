package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Emits nothing once [loadType] is complete; otherwise emits the hints for
 * [loadType], dropping the first one unless the given count is 0.
 */
class DropFirstTransform(private val owner: FetcherSnapshot, private val loadType: LoadType) :
    suspend (FlowCollector<Any?>, Int) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, count: Int) {
        val rLock = owner.stateHolder

        // The load state is read and updated under the lock; the finally block releases it even if
        // reading throws.
        rLock.lock.d()
        var flow: Flow<Any?>? = null
        try {
            val rState = rLock.state
            // Check if we can return end of pagination immediately.
            if (rState.loadStates.get(loadType) == NotLoading.complete) {
                flow = flowOf()
            } else {
                rState.loadStates.get(loadType)
                // Otherwise the type is marked incomplete before the lock is released.
                rState.loadStates.set(loadType, NotLoading.incomplete)
            }
        } finally {
            rLock.lock.e(null)
        }

        if (flow == null) {
            // If we can't return end of pagination immediately, drop the first item for later counts.
            val hints = owner.hintHandler.hintFor(loadType)
            // A count of 0 keeps the first hint; any other count drops one, e.g. count 3 drops 1.
            val dropCount = if (count == 0) 0 else 1
            if (dropCount < 0) {
                throw IllegalArgumentException("Drop count should be non-negative, but had $dropCount")
            }
            flow = FlowTransform(FlowTransform(hints, dropCount, 1), count, 0)
        }

        collector.emitAll(flow)
    }
}
