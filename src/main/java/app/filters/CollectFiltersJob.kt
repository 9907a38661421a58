/*
 * Collects the fragment's filter view model state flow into a ResultCollector built with 2, the
 * fragment and the given scope, suspending while collection runs.
 */
package app.filters

import app.flow.ResultCollector
import com.example.timewarpscan.ui.filters.FilterFragment
import kotlinx.coroutines.CoroutineScope

class CollectFiltersJob(val fragment: FilterFragment) {

    suspend fun run(scope: CoroutineScope) {
        val viewModel = fragment.getFilterViewModel()
        val collector = ResultCollector(2, fragment, scope)
        viewModel.filterFlow.collect(collector)
    }
}
