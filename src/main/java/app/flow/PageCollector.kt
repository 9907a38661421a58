package app.flow

import callbacks.ScopeCallback
import concurrent.JobHandle

/**
 * Returns a block that registers a completion callback for its scope on [controller]
 * and then runs [block] with that scope.
 */
internal fun <T : Any> cancelableBlock(
    controller: JobHandle,
    block: suspend (ChannelScope<T>) -> Unit,
): suspend (ChannelScope<T>) -> Unit = { scope ->
    controller.onCompletion(ScopeCallback(scope, 6))
    block(scope)
}
