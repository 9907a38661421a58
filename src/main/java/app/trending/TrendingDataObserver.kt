package app.trending

import B1.Z_2
import B1.a0_2
import com.example.timewarpscan.ui.trending.TrendingVideoFragment
import extensions.hide
import extensions.show
import o9.b_2
import utils.AdConfig

class TrendingDataObserver(private val fragment: TrendingVideoFragment) {

    suspend fun observe() {
        b_2.s(fragment.adapter.k) { loadStates ->
            if (loadStates.a is Z_2 && AdConfig.isFragmentActive(fragment)) {
                fragment.binding.progressBar.show()
            }
            val loadState = loadStates.a
            if (loadState is a0_2 && fragment.adapter.itemCount > 0) {
                fragment.binding.progressBar.hide()
            }
            // An a0_2 state with no items shows the empty placeholder instead of the list.
            if (loadState is a0_2 && fragment.adapter.itemCount == 0) {
                fragment.binding.progressBar.hide()
                fragment.binding.NoDataplaceholder.show()
            }
        }
    }
}
