/*
 * Holds filter-screen state: the repository's filter state flow, the selected filter as both
 * LiveData and a plain field, and a mutable filter list. loadFilters asks the repository only when
 * getFilters is empty, passing a CallbackAdapter tied to this view model and 13. selectFilter
 * updates both selection holders together in viewModelScope. getFilters hands out the backing list
 * itself unless purchases are ready and the list is non-empty.
 */
package app.filters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing2.BillingPrices
import app.datastore.CallbackAdapter
import app.trending2.FilterRepository
import com.example.timewarpscan.R
import com.example.timewarpscan.models.SingleFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FilterViewModel(val repository: FilterRepository) : ViewModel() {
    /**
     * Read-only view of the repository state; CollectFiltersJob collects it.
     */
    val filterFlow = repository.filtersState.asStateFlow()
    /**
     * Selection starts as the Horizontal filter with no thumbnail; currentFilter starts as an
     * equal but separate object.
     */
    val selectedFilterData = MutableLiveData(
        SingleFilter(
            id = 1,
            isPremium = true,
            name = "Horizontal",
            thumbnail = null
        )
    )
    var currentFilter: SingleFilter = SingleFilter(
        id = 1,
        isPremium = true,
        name = "Horizontal",
        thumbnail = null
    )
    val filterList: ArrayList<SingleFilter> = ArrayList<SingleFilter>()

    fun loadFilters() {
        viewModelScope.launch(Dispatchers.IO) {
            // When BillingPrices.ready, a list holding only ad placeholders yields an empty copy
            // here, so it also triggers a load.
            if (getFilters().isEmpty()) {
                repository.loadFilters(CallbackAdapter(this@FilterViewModel, 13))
            }
        }
    }

    fun selectFilter(singleFilter: SingleFilter) {
        // viewModelScope uses Dispatchers.Main.immediate, so setting LiveData.value is allowed,
        // and a call from the main thread runs at once.
        viewModelScope.launch {
            selectedFilterData.value = singleFilter
            currentFilter = singleFilter
        }
    }

    // Premium users get a copy of the list without native ad placeholders
    fun getFilters(): ArrayList<SingleFilter> {
        // Because the else branch returns filterList itself, callers that clear or add to the
        // result change the stored list; in this branch they change only a throwaway copy.
        return if (BillingPrices.ready && filterList.isNotEmpty()) {
            val result = ArrayList<SingleFilter>()
            for (singleFilter in filterList) {
                if (!singleFilter.isNativeAd) {
                    result.add(singleFilter)
                }
            }
            result
        } else {
            filterList
        }
    }

    companion object {

        /**
         * Returns two fixed filters whose thumbnail is a drawable resource id turned into text
         * rather than an image path.
         */
        @JvmStatic
        fun defaultFilters(): List<SingleFilter> {
            return listOf(
                SingleFilter(
                    id = 1,
                    isPremium = true,
                    name = "Horizontal",
                    thumbnail = R.drawable.extreme.toString()
                ),
                SingleFilter(
                    id = 2,
                    isPremium = true,
                    name = "Vertical",
                    thumbnail = R.drawable.baseline_keyboard_double_arrow_down_24.toString()
                )
            )
        }
    }
}
