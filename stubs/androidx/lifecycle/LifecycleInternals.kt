// Stand-ins for two lifecycle internals that the copied lambdas in app/datastore/ViewFactoryLambda
// name by their shrunk names: a live-data block runner holder and the saved-state-handles lookup.
package androidx.lifecycle

/** Holds the running block of a coroutine live data; `m` is cleared when the block is done. */
class j_2 {
    @JvmField
    var m: Any? = null
}

/** Looks up the view model that keeps the SavedStateHandles of a ViewModelStoreOwner. */
object p0_2 {
    class SavedStateHandlesVM : ViewModel() {
        val handles: MutableMap<String, SavedStateHandle> = mutableMapOf()
    }

    @JvmStatic
    fun e(owner: ViewModelStoreOwner): SavedStateHandlesVM =
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SavedStateHandlesVM() as T
        }).get("androidx.lifecycle.internal.SavedStateHandlesVM", SavedStateHandlesVM::class.java)
}
