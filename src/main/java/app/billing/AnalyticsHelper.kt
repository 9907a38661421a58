/*
 * Connects to Google Play Billing and keeps the shared billing state in companion fields: the
 * client, the queried product details, the owned purchases and the purchase listener.
 * startConnection must run first. It records the product ids and this helper, builds the client
 * and passes the connection result to BillingConnectionListener, while ProductQueryJob fills
 * productDetails. The price look-ups and purchase methods then read productDetails, and launch
 * refuses to start a flow until the client reports ready.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing2.BillingListener
import app.billing2.BillingPrices
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.funsol.iap.billing.model.ErrorType
import com.funsol.iap.billing.model.ProductPriceInfo

/**
 * Play Billing helper over the real BillingClient: connects, keeps the queried product details and
 * purchases, answers price look-ups and starts purchase flows. Without a store it stays unpaid.
 */
class AnalyticsHelper(context: Context) {
    /**
     * Falls back to the given context when applicationContext is null. Otherwise the application
     * context is kept, so the client stored in the companion is not built on an activity.
     */
    private val appContext = context.applicationContext ?: context

    /** Price state: true once prices are known. */
    val loading: MutableLiveData<Boolean> get() = BillingPrices.onPricePrepared

    fun log(message: String) = Log.d(TAG, message)

    fun startConnection(productIds: List<String>) {
        // The ids and the helper go into the companion because the query jobs and
        // ReconnectCoroutine read them from there and are given no arguments for them.
        Companion.productIds = productIds
        current = this
        // The purchase results write the premium flag through this listener's store.
        if (listener == null) listener = BillingListener(helpers.PreferenceStore(appContext)) { log("purchase result: $it") }
        // An existing client is reused, so a second call only starts the connection again.
        // Purchase updates go to CallbackDispatcher with this helper. Play Billing's builder
        // requires pending purchases to be enabled before build.
        val client = billingClient ?: BillingClient.newBuilder(appContext)
            .setListener(app.listeners.CallbackDispatcher(this, 0))
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingClient = client
        // BillingPrices receives this helper in its billingClient field, not the BillingClient
        // itself.
        BillingPrices.billingClient = this
        client.startConnection(BillingConnectionListener(this))
    }

    companion object {
        private const val TAG = "billing_log"

        @JvmStatic
        var billingClient: BillingClient? = null

        @JvmStatic
        var listener: BillingListener? = null

        /** Receives the results of purchase flows. */
        var purchasesUpdatedListener: PurchasesUpdatedListener = PurchasesUpdatedListener { result, purchases ->
            log("purchases updated: ${result.responseCode} $purchases")
        }

        /** The helper that connected last; a reconnect uses it. */
        var current: AnalyticsHelper? = null
        /**
         * Set by startConnection. While it is empty, ProductQueryJob finishes without querying.
         */
        var productIds: List<String> = emptyList()
        /**
         * Filled from two query callbacks in ProductQueryJob, so writers lock on this list.
         */
        val productDetails = mutableListOf<ProductDetails>()
        /**
         * Each sync posts the owned purchases of one type into the matching list: inAppPurchases
         * for one-time products, subsPurchases for subscriptions.
         */
        val inAppPurchases = MutableLiveData<MutableList<Purchase>>(mutableListOf())
        val subsPurchases = MutableLiveData<MutableList<Purchase>>(mutableListOf())
        /** Purchased items found by the last sync (one-time and subscriptions). */
        val ownedPurchases = mutableListOf<Purchase>()

        fun log(message: String) {
            Log.d(TAG, message)
        }

        /** Base plan (or product) id with an offer id, "" for the base plan's own price. */
        @JvmStatic
        fun getPriceInfo(basePlanId: String, offerId: String): ProductPriceInfo? {
            for (details in productDetails) {
                for (offer in details.subscriptionOfferDetails.orEmpty()) {
                    // A match on either the offer's base plan id or the whole product id is
                    // accepted. Passing a product id therefore walks all of its base plans and
                    // returns the first offer whose offer id matches.
                    if (offer.basePlanId != basePlanId && details.productId != basePlanId) continue
                    // A null offer id marks the base plan itself, so it is compared as the empty
                    // string. For example, getPriceInfo("yearly-sub", "") matches only an offer
                    // with no offer id.
                    if ((offer.offerId ?: "") != offerId) continue
                    val phases = offer.pricingPhases.pricingPhaseList
                    // An offer's price is its first phase, a base plan's the recurring last one.
                    val phase = (if (offerId.isEmpty()) phases.lastOrNull() else phases.firstOrNull()) ?: continue
                    return ProductPriceInfo(
                        subsKey = details.productId, productBasePlanKey = offer.basePlanId,
                        productOfferKey = offerId, title = details.title, type = BillingClient.ProductType.SUBS,
                        duration = phase.billingPeriod, price = phase.formattedPrice, productCompleteInfo = details,
                    )
                }
            }
            // Null when no details have been queried yet or when nothing matches.
            return null
        }

        /** The one-time (lifetime) product's price. */
        @JvmStatic
        fun getDefaultPriceInfo(): ProductPriceInfo? {
            // Only the first product that has a one-time offer is used. Subscriptions carry no
            // one-time offer, so they are skipped.
            val details = productDetails.firstOrNull { it.oneTimePurchaseOfferDetails != null } ?: return null
            return ProductPriceInfo(
                subsKey = details.productId, title = details.title, type = BillingClient.ProductType.INAPP,
                price = details.oneTimePurchaseOfferDetails?.formattedPrice, productCompleteInfo = details,
            )
        }

        /** Starts the purchase flow of a subscription base plan (with an offer) or a one-time product. */
        @JvmStatic
        fun purchase(activity: Activity, productId: String?, offerId: String) {
            // productId may be a product id or a base plan id. A null id matches nothing and ends
            // in PRODUCT_NOT_EXIST.
            val details = productDetails.firstOrNull { d ->
                d.productId == productId || d.subscriptionOfferDetails.orEmpty().any { it.basePlanId == productId }
            }
            if (details == null) {
                log("Product not found: $productId")
                BillingListener.notifyError(ErrorType.PRODUCT_NOT_EXIST)
                return
            }
            // Prefers the offer with the requested offer id and otherwise takes the product's
            // first offer. For a one-time product both are null, so no offer token is set.
            val offer = details.subscriptionOfferDetails.orEmpty().firstOrNull {
                (it.basePlanId == productId || details.productId == productId) && (it.offerId ?: "") == offerId
            } ?: details.subscriptionOfferDetails?.firstOrNull()
            launch(activity, details, offer?.offerToken)
        }

        @JvmStatic
        fun purchase(activity: Activity, details: ProductDetails) {
            // Uses the first subscription offer's token. A one-time product has no offers and is
            // launched without a token.
            launch(activity, details, details.subscriptionOfferDetails?.firstOrNull()?.offerToken)
        }

        @JvmStatic
        fun launchPurchase(activity: Activity, productId: String, offerId: String) = purchase(activity, productId, offerId)

        private fun launch(activity: Activity, details: ProductDetails, offerToken: String?) {
            // The shared client is read once, so the ready check and the launch use the same
            // instance.
            val client = billingClient
            if (client == null || !client.isReady) {
                log("Billing client is not ready")
                BillingListener.notifyError(ErrorType.CLIENT_NOT_READY)
                return
            }
            val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
            // Subscriptions need an offer token to be bought, while one-time products are sent
            // without one.
            if (offerToken != null) params.setOfferToken(offerToken)
            val result = client.launchBillingFlow(
                activity,
                BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
            )
            // Only the launch result is logged here. The purchase outcome arrives later through
            // the listener set in startConnection.
            log("launchBillingFlow: ${result.responseCode} ${result.debugMessage}")
        }

        /** Opens the store's subscription management page. */
        @JvmStatic
        fun showSubscriptions(activity: Activity) {
            // The subscriptions page is narrowed to this app by its package name.
            val uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=${activity.packageName}")
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
