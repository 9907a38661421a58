/*
 * Runs AdCloser each time the fragment's view reaches STARTED and cancels it below that state.
 */
package app.trending

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.example.timewarpscan.ui.trending.TrendingVideoFragment

class TrendingLifecycleLauncher(private val fragment: TrendingVideoFragment) {

    suspend fun observe() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { AdCloser(fragment).run() }
    }
}
