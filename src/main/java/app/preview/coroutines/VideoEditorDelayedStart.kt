package app.preview.coroutines

import androidx.lifecycle.lifecycleScope
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Waits 70 ms, then launches videoEditorMainMethod in the view lifecycle scope.
 */
suspend fun videoEditorDelayedStart(fragment: VideoEditorFragment): Unit {
    delay(70L)
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        videoEditorMainMethod(fragment)
    }
}
