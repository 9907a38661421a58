package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Launches [block] as a producer into a rendezvous channel and emits every
 * received value to [collector]; the producer is cancelled once the channel
 * is drained.
 */
class ProducerLambda(
    private val collector: FlowCollector<Any?>,
    private val block: suspend (ChannelProducerScope) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Rendezvous: each send waits until the loop below receives it, so the producer never runs
        // ahead of collector.
        val channel = Channel<Any?>(Channel.RENDEZVOUS)
        val producer = scope.launch(block = SafeCollectLambda(channel, block))
        // The loop ends when the channel closes; a close with a failure rethrows that failure
        // here.
        for (value in channel) {
            collector.emit(value)
        }
        producer.cancel()
    }
}
