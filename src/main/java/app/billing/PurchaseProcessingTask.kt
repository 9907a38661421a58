package app.billing

import app.callback.CallbackDispatcher
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Handles one updated purchase: a purchased, not yet acknowledged item is acknowledged, and the
 * answer goes to app.callback.CallbackDispatcher (with the product's type: "inapp" or "subs").
 */
class PurchaseProcessingTask(
    private val helper: AnalyticsHelper,
    private val purchase: Purchase,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) return
        val productType = AnalyticsHelper.productDetails
            .firstOrNull { it.productId in purchase.products }?.productType ?: ""
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        AnalyticsHelper.billingClient?.acknowledgePurchase(
            params, CallbackDispatcher(2, helper, productType, purchase)
        )
    }
}
