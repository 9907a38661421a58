/*
 * Runs observeFlagsJob while the fragment's view lifecycle is at least CREATED, and restarts it
 * each time the lifecycle returns to that state.
 */
package app.main.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.example.timewarpscan.ui.core.BlankFragment

suspend fun collectOnCreateJob(fragment: BlankFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        observeFlagsJob(fragment)
    }
}
