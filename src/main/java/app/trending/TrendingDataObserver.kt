/*
 * Mirrors the adapter's refresh load state onto the progress bar and the empty placeholder,
 * suspending until the calling coroutine is cancelled.
 */
package app.trending

import androidx.paging.LoadState
import com.example.timewarpscan.ui.trending.TrendingVideoFragment
import extensions.hide
import extensions.show
import app.config.AdConfig

class TrendingDataObserver(private val fragment: TrendingVideoFragment) {

    suspend fun observe() {
        fragment.adapter.loadStateFlow.collect { loadStates ->
            if (loadStates.refresh is LoadState.Loading && AdConfig.isFragmentActive(fragment)) {
                // The spinner is shown only while AdConfig reports the fragment active, but the
                // hiding branches below skip that check.
                fragment.binding.progressBar.show()
            }
            val loadState = loadStates.refresh
            // An Error refresh state matches none of these branches, so the views keep their
            // current visibility.
            if (loadState is LoadState.NotLoading && fragment.adapter.itemCount > 0) {
                fragment.binding.progressBar.hide()
                fragment.binding.NoDataplaceholder.hide()
            }
            // A NotLoading state with no items shows the empty placeholder instead of the list.
            if (loadState is LoadState.NotLoading && fragment.adapter.itemCount == 0) {
                fragment.binding.progressBar.hide()
                fragment.binding.NoDataplaceholder.show()
            }
        }
    }
}
