/*
 * Runs the consent flow before the splash ad. requestConsentUpdate refreshes consent information
 * and shows the consent form when one is required. Every path that reports back ends in
 * listener.showSplashAd: through ConsentDismissListener after the form step, or directly when the
 * update fails.
 */
package ads

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import app.callback.CallbackDispatcher

class ConsentManager(context: Context) {
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    companion object {
        @Volatile
        private var instance: ConsentManager? = null
        fun getInstance(context: Context): ConsentManager {
            // This is double-checked locking on the volatile field. The context from the first
            // call builds the instance, and later contexts are ignored.
            return instance ?: synchronized(this) {
                instance ?: ConsentManager(context).also { instance = it }
            }
        }
    }

    fun requestConsentUpdate(
        activity: FragmentActivity,
        listener: CallbackDispatcher,
    ) {
        // Nothing is set on the builder, so the debug settings carry no test options.
        val debugSettings = ConsentDebugSettings.Builder(activity).build()

        val params =
            ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity,
                    ConsentDismissListener(listener)
                )
            },
            {
                listener.showSplashAd()
            })
    }
}
