package app.network

import com.example.timewarpscan.data.utils.NetworkResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The body SafeApi.apiCall runs on the IO dispatcher: block's value as Success, any exception it
 * throws as Error.
 */
class ApiCallBlock(
    private val block: Function1<Any?, Any?>,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val call = block as suspend () -> Any?
        val wrapped: suspend () -> NetworkResult<Any?> = {
            try {
                NetworkResult.Success(call())
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }
        return wrapped.startCoroutineUninterceptedOrReturn(continuation)
    }
}
