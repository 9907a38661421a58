/*
 * Passes every songs list to the fragment's renderSongs; the call ends only by cancellation, hence
 * Nothing.
 */
package app.preview.coroutines

import com.example.timewarpscan.ui.previewVideo.SoundFragment

internal class SoundFlowCollector(private val fragment: SoundFragment) {
    suspend fun collectSongs(): Nothing =
        fragment.viewModel.songs.collect(fragment::renderSongs)
}
