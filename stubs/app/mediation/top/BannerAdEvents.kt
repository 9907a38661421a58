// Stand-in for the mediation adapters' banner events and banner slot (the adapter SDKs are not served).
package app.mediation.top

import android.view.View
import android.view.ViewGroup

interface BannerAdEvents {
    fun onAdClicked()
    fun onAdClosed()
    fun onAdFailedToLoad(code: Int, message: String)
    fun onAdImpression()
    fun onAdLoaded()
    fun onAdOpened()
}

class BannerSlot(var container: ViewGroup? = null, var adView: View? = null)
