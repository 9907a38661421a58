package app.preview.coroutines

import com.example.timewarpscan.ui.previewVideo.LocalFragment
import kotlinx.coroutines.flow.combine

// pairs the search query with the sound list and hands each pair to the list collector
suspend fun observeSounds(fragment: LocalFragment) =
    L8.m_2(
        L8.u_2(L8.p_2(), o9.b_2.A(fragment.viewModel.searchQuery.combine(fragment.viewModel.soundList, ::Pair)), null),
        2
    ).collect(SoundListCollector(fragment, 0))
