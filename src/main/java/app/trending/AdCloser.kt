package app.trending

import app.billing2.BillingPrices
import com.example.timewarpscan.ui.trending.TrendingVideoFragment
import extensions.hide

/** While the feed is started, the native ad slot stays closed for premium users. */
class AdCloser(private val fragment: TrendingVideoFragment) {
    fun run() {
        if (BillingPrices.ready) {
            fragment.binding.nativeAdContainer.hide()
        }
    }
}
