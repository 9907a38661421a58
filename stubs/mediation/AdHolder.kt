// Stand-in for a mediation adapter's slot that keeps its loaded ad (the adapter SDKs are not served).
package mediation

import com.google.android.gms.ads.interstitial.InterstitialAd

class AdHolder {
    var ad: InterstitialAd? = null
}
