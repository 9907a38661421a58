package app.billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits [seconds] and connects the billing client again with the last helper. */
class ReconnectCoroutine(private val seconds: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(seconds * 1000L)
        val helper = AnalyticsHelper.current ?: return
        AnalyticsHelper.billingClient?.startConnection(BillingConnectionListener(helper))
    }
}
