// Stand-in for the saved-state providers the copied NavHostFragment body in
// app/datastore/ViewFactoryLambda registers (kind 3: the controller state, kind 4: the graph id).
package androidx.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry
import app.datastore.graphId
import app.nav.NavController

class f_2(private val target: Any?, private val kind: Int) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle = when (kind) {
        3 -> (target as NavController).saveState() ?: Bundle.EMPTY
        else -> {
            val graphId = (target as NavHostFragment).graphId
            if (graphId != 0) Bundle().apply { putInt("android-support-nav:fragment:graphId", graphId) } else Bundle()
        }
    }
}
