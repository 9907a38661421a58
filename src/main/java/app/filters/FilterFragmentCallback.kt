/*
 * Routes ad results and clicks for FilterFragment. kind is fixed at construction, and the generic
 * invoke casts its argument to the type that kind expects. String results (kinds 0 and 1) either
 * log an interstitial event and launch filter selection or navigate by result. View clicks (kinds
 * 2, 4, 5 and 6) open premium, select one of the default filters, or show the premium screen. Kind
 * 3 shows the premium icon when passed true, and any other kind is treated as a reward.
 */
package app.filters

import android.view.View
import app.config.AdConfig
import extensions.show
import com.example.timewarpscan.ui.filters.FilterFragment

class FilterFragmentCallback(
    private val fragment: FilterFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * If p1 is not the type its kind expects, the cast throws a ClassCastException.
     */
    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> {
            invoke(p1 as String)
            Unit
        }
        1 -> {
            invoke(p1 as String)
            Unit
        }
        2 -> {
            invoke(p1 as View)
            Unit
        }
        3 -> {
            if (p1 as Boolean) {
                fragment.getBinding().premiumIcon.show()
            }
            Unit
        }
        4 -> {
            invoke(p1 as View)
            Unit
        }
        5 -> {
            invoke(p1 as View)
            Unit
        }
        6 -> {
            invoke(p1 as View)
            Unit
        }
        else -> {
            // Reward path: p1 is the RewardItem. Receiving the reward logs the event and starts
            // the filter load.
            AdConfig.logEvent(fragment, "rewarded_ad_reward_given")
            FilterFragment.launchFilterSelection(fragment)
            Unit
        }
    }

    fun invoke(p1: String) {
        when (kind) {
            0 -> {
                // An on_impression result is ignored. Any other result, such as closed, logs
                // inter_ad_on_filter_closed and launches selection.
                if (p1 != "on_impression") {
                    AdConfig.logEvent(fragment, "inter_ad_on_filter_$p1")
                    FilterFragment.launchFilterSelection(fragment)
                }
            }
            else -> {
                FilterFragment.navigateByResult(fragment)
            }
        }
    }

    fun invoke(p1: View) {
        when (kind) {
            2 -> {
                FilterFragment.navigateToPremium(fragment)
            }
            4 -> {
                fragment.getFilterViewModel()
                // Kind 4 selects the default filter at index 1, and kind 5 the one at index 0.
                FilterFragment.onFilterSelected(fragment, FilterViewModel.defaultFilters()[1])
            }
            5 -> {
                fragment.getFilterViewModel()
                FilterFragment.onFilterSelected(fragment, FilterViewModel.defaultFilters()[0])
            }
            else -> {
                val fragmentActivity = fragment.getActivity()
                if (fragmentActivity != null) {
                    AdConfig.showPremiumScreen(fragmentActivity)
                }
            }
        }
    }
}
