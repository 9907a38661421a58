package app.trending

import com.example.timewarpscan.R
import com.example.timewarpscan.ui.feeds.SingleVideoPlayerFragment
import com.example.timewarpscan.ui.trending.TrendingVideoFragment
import utils.AdConfig

class TrendingStateHandler(
    private val fragment: TrendingVideoFragment,
    private val state: String,
    private val position: Int
) {

    operator fun invoke(state: String) {
        val navController = s0.c_2.r(fragment)
        // Arguments use the constructor's state as "url"; the invoke parameter only gates the
        // flag.
        val args = com.bumptech.glide.c_2.J(Pair("url", this.state), Pair("index", position))
        AdConfig.navigate(navController, R.id.singleVideoPlayerFragment, R.id.trendingVideoFragment, args)
        // Every state except "on_impression" sets the loading flag.
        if (state != "on_impression") {
            SingleVideoPlayerFragment.loadingState.k(true)
        }
    }
}
