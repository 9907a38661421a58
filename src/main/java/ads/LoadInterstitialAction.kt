/*
 * Captures the arguments for InterstitialAdManager.showAndLoadInterstitial and makes that call on
 * each invoke, so it can be passed wherever a () -> Unit is expected.
 */
package ads

import android.app.Activity

class LoadInterstitialAction(
    private val activity: Activity,
    private val placement: String,
    private val fromAutoShow: Boolean,
    private val forceReload: Boolean,
    private val onResult: (String) -> Unit
): () -> Unit {
    override fun invoke() {
        InterstitialAdManager.showAndLoadInterstitial(activity, placement, fromAutoShow, forceReload, onResult)
    }
}
