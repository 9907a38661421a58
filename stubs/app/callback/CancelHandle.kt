// Stand-in for the cancel handle that app.callback.CallbackDispatcher's run-or-cancel uses
// (an ad SDK internal, outside code).
package app.callback

fun interface CancelHandle {
    fun cancel()
}
