/*
 * Turns the view model's enabledState LiveData into a flow and passes each emitted value, latest
 * first, to flagObserverJob.
 */
package app.main.listeners

import androidx.lifecycle.asFlow
import com.example.timewarpscan.ui.core.BlankFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun observeFlagsJob(fragment: BlankFragment) {
    val viewModel = fragment.viewModel
    viewModel.enabledState.asFlow()
        .collectLatest { flagObserverJob(it, fragment) }
}
