/*
 * Implements the billing sync steps as suspending functions over a coroutine scope.
 * ProductQueryJob fetches product details, the two purchase jobs fetch owned one-time items and
 * subscriptions, and FinishSyncJob publishes premium state and prices from what they gathered.
 * Each query job completes a CompletableDeferred from its Billing callback, so a caller can await
 * them before FinishSyncJob runs. The gathered data lives in AnalyticsHelper's companion lists,
 * which the callbacks fill under locks.
 */
package app.billing

import app.billing2.BillingPrices
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.example.timewarpscan.ui.premium.Constants
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/** Queries the subscription and one-time product details; always completes [done]. */
class ProductQueryJob(private val manager: AnalyticsHelper, private val done: CompletableDeferred<Unit>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = AnalyticsHelper.billingClient
        // Completing here keeps an awaiting caller from waiting forever when there is no client or
        // nothing to ask about.
        if (client == null || AnalyticsHelper.productIds.isEmpty()) { done.complete(Unit); return }
        // Cleared before both queries so that a repeated sync starts from an empty list.
        AnalyticsHelper.productDetails.clear()
        // There is one query per product type, and done completes only when the second callback
        // arrives. For example, SUBS answers first and leaves pending at 1, then INAPP answers and
        // brings it to 0.
        var pending = 2
        for (type in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
            // Every id is sent under both types, so the same id list is queried twice.
            val products = AnalyticsHelper.productIds.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
            }
            client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, list ->
                manager.log("product details ($type): ${result.responseCode} ${list.size}")
                // The add and the countdown share one lock, so two callbacks finishing together
                // cannot lose a decrement and leave done incomplete.
                synchronized(AnalyticsHelper.productDetails) {
                    AnalyticsHelper.productDetails.addAll(list)
                    if (--pending == 0) done.complete(Unit)
                }
            }
        }
    }
}

/** Queries the owned one-time purchases; always completes [done]. */
class PurchaseQueryJob(private val manager: AnalyticsHelper, private val done: CompletableDeferred<Unit>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = queryPurchases(manager, BillingClient.ProductType.INAPP, done)
}

/** Queries the owned subscriptions; always completes [done]. */
class SubscriptionQueryJob(private val manager: AnalyticsHelper, private val done: CompletableDeferred<Unit>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = queryPurchases(manager, BillingClient.ProductType.SUBS, done)
}

private fun queryPurchases(manager: AnalyticsHelper, type: String, done: CompletableDeferred<Unit>) {
    // Without a client the deferred is completed at once, so the sync can go on.
    val client = AnalyticsHelper.billingClient ?: run { done.complete(Unit); return }
    client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
        manager.log("purchases ($type): ${result.responseCode} ${purchases.size}")
        // Only PURCHASED items count. Pending ones are neither stored nor posted.
        val owned = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.toMutableList()
        // ownedPurchases is appended to, not replaced. FinishSyncJob reads it to decide premium.
        synchronized(AnalyticsHelper.ownedPurchases) { AnalyticsHelper.ownedPurchases.addAll(owned) }
        (if (type == BillingClient.ProductType.INAPP) AnalyticsHelper.inAppPurchases else AnalyticsHelper.subsPurchases).postValue(owned)
        done.complete(Unit)
    }
}

/** On the main thread: publishes the premium state from the owned purchases and the prices. */
class FinishSyncJob(private val manager: AnalyticsHelper) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Premium is only ever set to true here. An empty list leaves the stored state as it was.
        if (synchronized(AnalyticsHelper.ownedPurchases) { AnalyticsHelper.ownedPurchases.isNotEmpty() }) BillingPrices.setPremium(true)
        BillingPrices.weeklyPlanPrice = BillingPrices.getWeeklyPrice(false)
        // The yearly price is the base plan's recurring price (empty offer id), or empty text when
        // its details are missing.
        BillingPrices.yearlyPlanPrice = AnalyticsHelper.getPriceInfo(Constants.yearlySubId, "")?.price ?: ""
        BillingPrices.yearlyBlackDetails = AnalyticsHelper.productDetails.firstOrNull { it.productId == Constants.yearlySubId }
        manager.log("sync finished, premium=${BillingPrices.ready}")
        // Assigned with value, not postValue, so this job has to run on the main thread. Observers
        // of loading see true only after all prices above are assigned.
        BillingPrices.onPricePrepared.value = true
    }
}
