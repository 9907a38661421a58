// Stand-in for AppLovin MAX native ads (the SDK is not served): no MAX native ad is ever loaded.
package com.applovin.mediation.nativeAds

class MaxNativeAd
