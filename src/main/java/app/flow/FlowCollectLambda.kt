package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

/** Runs [block] with a producer scope built from the given scope and [channel]. */
class FlowCollectLambda(
    private val channel: SendChannel<Any?>,
    private val block: suspend (ChannelProducerScope) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Combines the caller's scope with channel so block gets both in one object.
        val wrapper = ChannelProducerScope(scope, channel)
        block(wrapper)
    }
}
