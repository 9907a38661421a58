/*
 * Runs LocalLoadCoroutine on the fragment's view lifecycle, restarting it each time that lifecycle
 * reaches CREATED and cancelling it when the lifecycle drops below.
 */
package app.preview.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.example.timewarpscan.ui.previewVideo.LocalFragment

class LifecycleLaunchJob(private val fragment: LocalFragment) {

    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            LocalLoadCoroutine(fragment, null).invoke(this, null)
        }
    }
}
