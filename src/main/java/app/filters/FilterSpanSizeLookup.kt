/*
 * Gives grid span sizes for the filter list: an ad entry takes 3 spans when every ad condition
 * holds and 1 otherwise, while a filter entry always takes 1.
 */
package app.filters

import androidx.recyclerview.widget.GridLayoutManager
import app.billing.AnalyticsHelper
import app.billing2.BillingPrices
import app.config.AdConfig
import com.example.timewarpscan.models.SingleFilter
import com.example.timewarpscan.ui.filters.FilterFragment

class FilterSpanSizeLookup(
    private val fragment: FilterFragment
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // filterAdapter must be set before the grid lays out, or this throws.
        val adapter = fragment.filterAdapter!!
        if ((adapter.currentList[position] as SingleFilter).isNativeAd) {
            return if (AdConfig.isFilterNativeEnabled && !BillingPrices.ready && AdConfig.canShowNativeAdFor(fragment) &&
                AdConfig.isAdsEnabled && AdConfig.isNativeAdsEnabled
            ) 3 else 1
        }
        return 1
    }
}
