// Stand-in for ironSource's LevelPlayNativeAd (the SDK is not served): no LevelPlay native ad
// loads here, so its posted load/fail callbacks have no listener to tell.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class LevelPlayNativeAd {
    public static void c(LevelPlayNativeAd ad) {}

    public static void e(LevelPlayNativeAd ad, IronSourceError error) {}
}
