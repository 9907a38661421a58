package app.nav

import androidx.activity.OnBackPressedCallback
import app.filters.FilterBindingAction
import app.video.feed.SingleVideoPlayerCallbacks
import com.example.timewarpscan.ui.feeds.SingleVideoPlayerFragment
import com.example.timewarpscan.ui.filters.FilterFragment

/**
 * System back on the reels player (kind 3: same as its back button) and the filter screen
 * (kind 4: back interstitial, then on by the screen's result).
 */
class BackPressCallback(private val fragment: Any, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            3 -> {
                val player = fragment as SingleVideoPlayerFragment
                SingleVideoPlayerCallbacks(player, 2).invoke(player.getBinding().ivBack)
            }
            else -> FilterBindingAction(fragment as FilterFragment, 1).invoke()
        }
    }
}
