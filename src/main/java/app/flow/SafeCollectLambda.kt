package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope

/** Runs [block] in its own scope and closes [channel] afterwards, with the failure if there was one. */
class SafeCollectLambda(
    private val channel: SendChannel<Any?>,
    private val block: suspend (ChannelProducerScope) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // coroutineScope waits for everything block launched, so the channel closes only after
            // every send has finished.
            coroutineScope(FlowCollectLambda(channel, block))
            channel.close()
        } catch (t: Throwable) {
            // Closing with the cause hands the failure to the receiving side.
            channel.close(t)
        }
    }
}
