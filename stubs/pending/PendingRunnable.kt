// Stand-in for an ad SDK's pending fallback task (outside code).
package pending

fun interface PendingRunnable : Runnable
