package app.preview.coroutines

import com.example.timewarpscan.ui.previewVideo.LocalFragment
import kotlinx.coroutines.flow.combine

// pairs the search query with the sound list and hands each pair to the list collector
suspend fun observeSounds(fragment: LocalFragment) =
    fragment.viewModel.searchQuery.combine(fragment.viewModel.soundList, ::Pair)
        .collect(SoundListCollector(fragment, 0))
