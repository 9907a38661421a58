/*
 * Shows either the trending list or the offline layout, driven by connectivity state combined with
 * the view model's paging data. Each distinct pair either restores the list and passes it fresh
 * paging data, or hides the list, ads, placeholder and bottom layout in favour of the
 * no-connection view. An exception while switching views is logged and does not stop collection.
 */
package app.trending

import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.trending.TrendingVideoFragment
import extensions.hide
import extensions.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import logging.ErrorLogger

class TrendingConnectivityCollector(
    private val fragment: TrendingVideoFragment
) {

    suspend fun collect(scope: CoroutineScope) {
        // combine emits when either flow emits, pairing the latest connectivity flag with the
        // latest paging data; collect suspends until the caller's scope is cancelled.
        fragment.connectivityObserver.observe().combine(
            fragment.trendingViewModel.trendingVideos
        ) { isConnected, pagingData -> Pair(isConnected, pagingData) }
            .distinctUntilChanged()
            .collect { (isConnected, pagingData) ->
            try {
                if (isConnected) {
                    fragment.binding.noConnectionLayout.root.hide()
                    // Launched separately on the caller's scope, so ReconnectTask does not hold up
                    // handling of the next pair.
                    scope.launch { ReconnectTask(fragment).run() }
                    fragment.binding.trendingVideosRv.show()
                    // Hand the new paging data to the adapter
                    fragment.adapter.submitData(fragment.viewLifecycleOwner.lifecycle, pagingData)
                } else {
                    (fragment.activity as MainActivity?)?.hideBottomLayout()
                    fragment.binding.nativeAdContainer.hide()
                    fragment.binding.noConnectionLayout.root.show()
                    fragment.binding.trendingVideosRv.hide()
                    fragment.binding.NoDataplaceholder.hide()
                }
            } catch (th: Throwable) {
                ErrorLogger.log(th, "Logger")
            }
        }
    }
}
