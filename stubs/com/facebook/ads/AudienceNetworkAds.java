// Stand-in for Meta Audience Network (not served here): initialising only records that it ran;
// no ads are ever served.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
        Log.i("AudienceNetworkAds", "initialised (stand-in, no ads)");
    }

    public static boolean isInitialized(Context context) { return initialized; }
}
