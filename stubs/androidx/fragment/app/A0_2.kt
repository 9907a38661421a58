// Stand-in for a shrunk fragment-library internal (a deferred fragment operation) that only
// app.listeners.CallbackDispatcher.onTrigger runs; not public API.
package androidx.fragment.app

fun interface A0_2 {
    fun a()
}
