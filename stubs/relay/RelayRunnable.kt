// Stand-in for an ad SDK's main-thread relay (outside code): kind 16 hands the init result to the
// holder's pending listener once and clears it.
package relay

import adsdk.CompletionError
import adsdk.CompletionStatus
import adsdk.ListenerHolder

class RelayRunnable(
    private val kind: Int,
    private val holder: ListenerHolder,
    private val status: CompletionStatus?,
    private val error: CompletionError?
) : Runnable {
    override fun run() {
        val listener = holder.pendingListener ?: return
        listener.onComplete(status, error)
        holder.pendingListener = null
    }
}
