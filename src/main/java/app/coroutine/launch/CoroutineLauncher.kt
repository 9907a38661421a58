package app.coroutine.launch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Java entry to `launch` for the project's hand-written suspend lambdas (SuspendLambda subclasses
 * that implement Function2): [start] is the CoroutineStart ordinal, [mask] the default-argument
 * mask of the original call (bit 0: default context, bit 1: default start).
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: Any, context: CoroutineContext?, start: Int, block: Function2<*, *, *>, mask: Int): Job {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Unit
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val mode = if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start]
        return (scope as CoroutineScope).launch(ctx, mode, body)
    }
}
