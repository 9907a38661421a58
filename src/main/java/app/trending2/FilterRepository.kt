package app.trending2

import android.content.Context

import app.api.ApiService
import app.datastore.CallbackAdapter

import com.example.timewarpscan.data.utils.NetworkResult
import com.example.timewarpscan.data.utils.SafeApi
import com.example.timewarpscan.models.AppFilters

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Subscribers of _filtersState see failures; onResult is called only when the fetch succeeds.
 */
class FilterRepository(private val context: Context, private val apiService: ApiService) {

    private val _filtersState = MutableStateFlow<NetworkResult<AppFilters>>(NetworkResult.Idle)

    suspend fun loadFilters(onResult: CallbackAdapter) {
        // Loading is set before the call, so observers see it for the whole request.
        _filtersState.value = NetworkResult.Loading
        val result = SafeApi.apiCall(context, { apiService.fetchFilters() })
        _filtersState.value = result
        if (result is NetworkResult.Success) {
            onResult(result.data.filterList)
        }
    }
}
