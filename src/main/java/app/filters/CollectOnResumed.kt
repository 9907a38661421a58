package app.filters

import com.example.timewarpscan.ui.filters.FilterFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** While resumed: the filter list state and the connectivity state drive the screen. */
suspend fun FilterFragment.collectOnResumed() = coroutineScope {
    launch { CollectFiltersJob(this@collectOnResumed).run(this) }
    launch { ConnectivityWatcher(this@collectOnResumed).run() }
}
