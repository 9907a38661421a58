/*
 * Handles billing client connection callbacks: a lost connection is logged and handed to
 * ReconnectCoroutine, and a successful setup is logged and starts SyncCoroutine with the same
 * AnalyticsHelper.
 */
package app.billing

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingConnectionListener(private val manager: AnalyticsHelper) : BillingClientStateListener {
    override fun onBillingServiceDisconnected() {
        manager.log("Fail to connect with Google Play")
        // Each disconnect launches into a fresh main-dispatcher scope that nothing holds or
        // cancels.
        CoroutineScope(Dispatchers.Main).launch(block = ReconnectCoroutine(2))
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Zero is the BillingClient OK response code, and only that result starts a sync.
        if (billingResult.responseCode == 0) {
            val currentManager = manager
            currentManager.log("Connected to Google Play")
            CoroutineScope(Dispatchers.Main).launch(block = SyncCoroutine(currentManager))
        } else if (billingResult.responseCode == 3) {
            val client = AnalyticsHelper.billingClient
        }
    }
}
