/*
 * Callback that opens the single video player from the trending screen, passing the constructor's
 * state as the url argument and position as index.
 */
package app.trending

import com.example.timewarpscan.R
import com.example.timewarpscan.ui.feeds.SingleVideoPlayerFragment
import com.example.timewarpscan.ui.trending.TrendingVideoFragment
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.config.AdConfig

class TrendingStateHandler(
    private val fragment: TrendingVideoFragment,
    private val state: String,
    private val position: Int
) : (String) -> Unit {

    /**
     * The parameter shadows the constructor's state: this.state supplies the url, while any
     * argument except "on_impression" also sets sharedFlag true.
     */
    override operator fun invoke(state: String) {
        val navController = NavHostFragment.findNavController(fragment)
        val args = bundleOf(Pair("url", this.state), Pair("index", position))
        AdConfig.navigate(navController, R.id.trendingFragment, R.id.singleVideoPlayerFragment, args)
        if (state != "on_impression") {
            SingleVideoPlayerFragment.sharedFlag.value = true
        }
    }
}
