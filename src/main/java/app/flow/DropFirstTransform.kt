package app.flow

import androidx.paging.LoadState
import androidx.paging.LoadType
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
        rLock.lock.lock()
        var flow: Flow<Any?>? = null
        try {
            val rState = rLock.state
            // Check if we can return end of pagination immediately.
            if (rState.loadStates.get(loadType) == LoadState.NotLoading(endOfPaginationReached = true)) {
                flow = flowOf()
            } else {
                // Otherwise the type is marked incomplete before the lock is released, unless it
                // holds an error.
                if (rState.loadStates.get(loadType) !is LoadState.Error) {
                    rState.loadStates.set(loadType, LoadState.NotLoading(endOfPaginationReached = false))
                }
            }
        } finally {
            rLock.lock.unlock(null)
        }

        if (flow == null) {
            // If we can't return end of pagination immediately, drop the first item for later counts.
            val hints = owner.hintHandler.hintFor(loadType)
            // A count of 0 keeps the first hint; any other count drops one, e.g. count 3 drops 1.
            val dropCount = if (count == 0) 0 else 1
            if (dropCount < 0) {
                throw IllegalArgumentException("Drop count should be non-negative, but had $dropCount")
            }
            flow = TransformingFlow(TransformingFlow(hints, dropCount, 1), count, 0)
        }

        collector.emitAll(flow!!)
    }
}
