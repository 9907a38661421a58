package app.preview.coroutines

import androidx.lifecycle.lifecycleScope
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Waits 70 ms, then launches the VideoEditorCoroutine body in the view lifecycle scope.
 */
suspend fun videoEditorDelayedStart(fragment: VideoEditorFragment): Unit {
    delay(70L)
    @Suppress("UNCHECKED_CAST")
    fragment.viewLifecycleOwner.lifecycleScope.launch(block = VideoEditorCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit)
}
