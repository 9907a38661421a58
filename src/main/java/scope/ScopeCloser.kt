/*
 * Makes a coroutine scope closeable: close cancels its context, stopping the scope's running
 * coroutines.
 */
package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class ScopeCloser(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {
    override fun close() {
        coroutineContext.cancel()
    }
}
