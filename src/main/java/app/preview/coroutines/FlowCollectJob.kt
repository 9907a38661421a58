package app.preview.coroutines

import com.example.timewarpscan.ui.previewVideo.LocalFragment

class FlowCollectJob(private val fragment: LocalFragment) {

    suspend operator fun invoke() {
        // Suspends while selectedSound emits; cancel the calling coroutine to stop collecting.
        fragment.viewModel.selectedSound.collect(SoundListCollector(fragment, 1))
    }
}
