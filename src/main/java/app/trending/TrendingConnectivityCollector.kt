package app.trending

import B1.o1_2
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.trending.TrendingVideoFragment
import extensions.hide
import extensions.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import logging.ErrorLogger
import o9.b_2

class TrendingConnectivityCollector(
    private val fragment: TrendingVideoFragment
) {

    suspend fun collect(scope: CoroutineScope) {
        b_2.s(
            b_2.A(
                fragment.connectivityObserver.observe().combine(
                    fragment.trendingViewModel.value.trendingVideos
                ) { isConnected, pagingData -> Pair(isConnected, pagingData) }
            )
        ) { (isConnected, pagingData) ->
            try {
                // combine waits for both flows to emit once, then re-emits the latest pair
                // whenever either one changes.
                if (isConnected) {
                    fragment.binding.noConnectionLayout.root.hide()
                    // Runs in its own coroutine so the view updates below do not wait for it.
                    scope.launch(block = ReconnectTask(fragment))
                    fragment.binding.trendingVideosRv.show()
                    // Bump the submission id, then hand the new paging data to the presenter
                    val differ = fragment.adapter.j
                    differ.h.incrementAndGet()
                    val presenter = differ.g
                    presenter.f.a(0, o1_2(presenter, pagingData, null))
                } else {
                    (fragment.activity as MainActivity?)?.hideBottomLayout()
                    fragment.binding.nativeAdContainer.hide()
                    // Offline leaves only the no-connection layout visible; the list, placeholder
                    // and ad container are hidden.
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
