// Stand-in for the AppLovin MAX native ad view (the SDK is not served): without a loaded MAX ad a
// click on its views has nothing to report.
package com.applovin.mediation.nativeAds

import android.view.View

class MaxNativeAdView {
    companion object {
        @JvmStatic fun b(ad: MaxNativeAd, view: View) {}
    }
}
