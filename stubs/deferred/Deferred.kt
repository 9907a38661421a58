// Stand-in for Firebase's deferred component handler and provider (not served).
package deferred

fun interface DeferredProvider {
    fun get(): Any?
}

fun interface DeferredHandler {
    fun onAvailable(provider: DeferredProvider)
}
