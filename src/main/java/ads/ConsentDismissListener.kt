/*
 * Continues to the splash ad when the consent form is dismissed, whether or not a FormError is
 * passed.
 */
package ads

import app.callback.CallbackDispatcher
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentDismissListener(private val listener: CallbackDispatcher) :
    ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(error: FormError?) {
        listener.showSplashAd()
    }
}
