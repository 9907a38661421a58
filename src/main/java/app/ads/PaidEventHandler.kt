/*
 * Reports each paid event of a native ad to the Tenjin SDK held by MyApplication.
 */
package app.ads

import android.util.Log
import com.example.timewarpscan.myapp.MyApplication
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class PaidEventHandler(
    val owner: NativeAdLoader,
    val kind: Int,
) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        // Kind 0 reports against owner.cachedAd and any other kind against owner.pendingAd;
        // nothing is sent while tenjinSdk is null.
        when(kind) {
            0-> {
                Log.d("native_ad_log", "onAdLoaded: OnPaidEvent for generic native ad")
                MyApplication.tenjinSdk?.eventAdImpressionAdMob(value, owner.cachedAd)
            }
            else-> {
                Log.d("native_ad_log", "onAdLoaded: OnPaidEvent for  native ad")
                MyApplication.tenjinSdk?.eventAdImpressionAdMob(value, owner.pendingAd)
            }
        }
    }
}
