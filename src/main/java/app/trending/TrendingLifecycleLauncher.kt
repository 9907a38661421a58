package app.trending

import C6.q_2
import androidx.lifecycle.Lifecycle
import com.example.timewarpscan.ui.trending.TrendingVideoFragment

class TrendingLifecycleLauncher(private val fragment: TrendingVideoFragment) {

    suspend fun observe() {
        // Bound to the view lifecycle, not the fragment's, at STARTED.
        q_2.b0(fragment.viewLifecycleOwner, Lifecycle.State.STARTED, AdCloser(fragment))
    }
}
