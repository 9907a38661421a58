/*
 * Suspends while collecting the export process state, routing each value to the
 * FFMpegMode-handling collector.
 */
package app.preview.coroutines

import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment

suspend fun videoEditorStateCollector(fragment: VideoEditorFragment): Unit =
    fragment.exportViewModel.processState.collect(
        VideoEditorFlowCollector(fragment, 1))
