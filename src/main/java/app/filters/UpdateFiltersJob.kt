/*
 * Rebuilds the view model's filter list: clears it, then adds each given filter with nativeAd set
 * to null, inserting an ad placeholder after every 12th filter when ads apply.
 */
package app.filters

import app.billing2.BillingPrices
import app.config.AdConfig
import com.example.timewarpscan.models.SingleFilter

class UpdateFiltersJob(
    val viewModel: FilterViewModel,
    val list: List<SingleFilter>
) {

    fun run() {
        // With BillingPrices.ready and a non-empty list, each getFilters call returns a new copy,
        // so this clear and the addAll below leave filterList unchanged.
        viewModel.getFilters().clear()
        val list = ArrayList<SingleFilter>()
        this.list.forEachIndexed { i, filter ->
            val position = i + 1
            list.add(filter.copy(nativeAd = null))
            // A native ad placeholder follows every 12th filter
            if (position % 12 == 0 && !BillingPrices.ready && AdConfig.nativeAdsEnabled) {
                // Position is 1-based, so placeholders follow the 12th, 24th and so on; after the
                // 12th the id is 72 and the name "Native Ad72", after the 24th 144.
                val idx = position * 6
                val name = "Native Ad$idx"
                list.add(
                    SingleFilter(
                        id = idx,
                        isPremium = false,
                        name = name,
                        null,
                        true,
                        null
                    )
                )
            }
        }
        viewModel.getFilters().addAll(list)
    }
}
