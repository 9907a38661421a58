/*
 * Runs SoundFlowCollector while the fragment's view lifecycle is at least CREATED, cancelling it
 * when the view is destroyed.
 */
package app.preview.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.example.timewarpscan.ui.previewVideo.SoundFragment
import kotlinx.coroutines.launch

internal class SoundLifecycleStarter(private val fragment: SoundFragment) {
    /**
     * repeatOnLifecycle suspends until that lifecycle reaches DESTROYED.
     */
    suspend fun collectWhileStarted() {
        fragment.viewLifecycleOwner
            .repeatOnLifecycle(Lifecycle.State.CREATED) { launch { SoundFlowCollector(fragment).collectSongs() } }
    }
}
