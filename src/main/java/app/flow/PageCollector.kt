package app.flow

import callbacks.ScopeCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope as ChannelScope

/**
 * Returns a block that registers a completion callback for its scope on [controller]
 * and then runs [block] with that scope.
 */
internal fun <T : Any> cancelableBlock(
    controller: Job,
    block: suspend (ChannelScope<T>) -> Unit,
): suspend (ChannelScope<T>) -> Unit = { scope ->
    controller.invokeOnCompletion(ScopeCallback(scope, 6))
    block(scope)
}
