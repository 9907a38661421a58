package app.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavViewModelStoreProvider
import viewmodel.ViewModelFactory

/**
 * A ViewModel which holds a [ViewModelStore] per key and clears all of them
 * when it is cleared itself.
 */
class NavControllerViewModel : ViewModel(), NavViewModelStoreProvider {
    /**
     * Insertion order is kept, so toString lists keys in the order their stores were added.
     */
    val viewModelStores: LinkedHashMap<String, ViewModelStore> = LinkedHashMap();

    /** The store of one back stack entry, made on first use. */
    override fun getViewModelStore(backStackEntryId: String): ViewModelStore =
        viewModelStores.getOrPut(backStackEntryId) { ViewModelStore() }

    override fun onCleared() {
        // Each store is cleared before the map is emptied, so the view models inside are cleared
        // too, not just dropped.
        for (viewModelStore in viewModelStores.values) {
            viewModelStore.clear();
        }
        viewModelStores.clear();
    }

    override fun toString(): String {
        val sb = StringBuilder();
        sb.append("NavControllerViewModel{");
        // The identity hash tells instances apart, e.g. "NavControllerViewModel{1a2b3c}
        // ViewModelStores (a, b)".
        sb.append(Integer.toHexString(System.identityHashCode(this@NavControllerViewModel)));
        sb.append("} ViewModelStores (");
        val viewModelStoreIt = viewModelStores.keys.iterator();
        while (viewModelStoreIt.hasNext()) {
            sb.append(viewModelStoreIt.next());
            if (viewModelStoreIt.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append(')');
        return sb.toString();
    }

    companion object {
        @JvmField
        val FACTORY = ViewModelFactory(1)
    }
}
