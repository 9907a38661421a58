// Stand-in for an ad SDK's run-or-cancel callback (outside code).
package cancel

fun interface CancelListener {
    fun runOrCancel()
}
