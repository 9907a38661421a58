/*
 * Suspends while collecting the selected sound, routing each value to the sound-handling
 * collector.
 */
package app.preview.coroutines

import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment

suspend fun videoEditorCollectJob(fragment: VideoEditorFragment): Unit =
    fragment.viewModel.selectedSound.collect(
        VideoEditorFlowCollector(fragment, 0),
    )
