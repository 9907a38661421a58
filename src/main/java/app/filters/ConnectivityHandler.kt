package app.filters

import com.example.timewarpscan.ui.filters.FilterFragment
import kotlinx.coroutines.flow.FlowCollector

/** Shows the filter grid or the offline layout as connectivity changes. */
class ConnectivityHandler(private val fragment: FilterFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.updateContentVisibility(value)
    }
}
