// Stand-in for a mediation adapter's loader (the adapter SDK is not served): where a loaded ad and its events go.
package rewardedloader

import com.google.android.gms.ads.FullScreenContentCallback
import mediation.AdHolder
import mediation.AdLoadListener

class RewardedAdLoader(
    val adCallback: AdLoadListener,
    val fullScreenCallback: FullScreenContentCallback,
    val listener: AdLoadListener? = null,
) {
    val holder = AdHolder()
}
