package app.flow

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Runs a [ProducerLambda] for the given collector inside a new coroutine scope. */
class ScopedCollectLambda(
    private val block: suspend (ChannelProducerScope) -> Unit,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val producer = ProducerLambda(collector, block)
        // Returns only after the producer coroutine finishes; a failure in it propagates to the
        // caller.
        coroutineScope(producer)
    }
}
