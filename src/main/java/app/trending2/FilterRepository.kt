package app.trending2

import android.content.Context

import app.api.ApiService
import app.datastore.CallbackAdapter

import com.example.timewarpscan.data.utils.NetworkResult
import com.example.timewarpscan.data.utils.SafeApi
import com.example.timewarpscan.models.AppFilters

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Subscribers of filtersState see failures; onResult is called only when the fetch succeeds.
 */
class FilterRepository(private val context: Context, private val apiService: ApiService) {

    val filtersState = MutableStateFlow<NetworkResult<AppFilters>>(NetworkResult.Idle)

    suspend fun loadFilters(onResult: CallbackAdapter) {
        // Loading is set before the call, so observers see it for the whole request.
        filtersState.value = NetworkResult.Loading
        // SafeApi is Java: it is handed the suspend block and this coroutine's continuation.
        val result = suspendCoroutineUninterceptedOrReturn<NetworkResult<AppFilters>> {
            @Suppress("UNCHECKED_CAST")
            SafeApi.INSTANCE.apiCall(context, suspend { apiService.fetchFilters() } as Function1<Any?, Any?>, it)
        }
        // The list is handed on before the result is published, so an observer of a success reads
        // the filled list.
        if (result is NetworkResult.Success) {
            onResult(result.data.filterList)
        }
        filtersState.value = result
    }
}
