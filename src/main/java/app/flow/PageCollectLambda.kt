package app.flow

import androidx.paging.LoadType
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onStart

// Builds the append flow under the holder's lock, then collects it as append hints.
class PageCollectLambda(val pager: FlowPager) {
    suspend operator fun invoke() {
        val holder = pager.holder
        val lock = holder.scope
        // The flow is built under the lock and collected after unlock, so the lock is never held
        // while collection suspends.
        lock.lock()
        val appendFlow = try {
            val state = holder.pageSource
            state.generationChannel.consumeAsFlow().onStart(GenerationStartLambda(state, null))
        } finally {
            lock.unlock(null)
        }
        FlowPager.collectHints(pager, appendFlow, LoadType.APPEND)
    }
}
