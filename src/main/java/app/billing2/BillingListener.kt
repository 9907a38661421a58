package app.billing2

import android.util.Log
import app.billing.AnalyticsHelper
import com.funsol.iap.billing.model.ErrorType
import helpers.PreferenceStore

/** Receives purchase results: the store that keeps the premium flag and a result callback. */
class BillingListener(val prefs: PreferenceStore, val callback: PurchaseCallback) {

    fun interface PurchaseCallback {
        fun onResult(purchased: Boolean)
    }

    companion object {
        /** A failed billing call reports "not purchased" to the registered listener. */
        @JvmStatic
        fun notifyError(error: ErrorType) {
            Log.d("billing_log", "billing error: $error")
            AnalyticsHelper.listener?.callback?.onResult(false)
        }
    }
}
