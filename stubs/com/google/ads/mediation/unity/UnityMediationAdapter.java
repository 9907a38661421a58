// Stand-in for the Google Mobile Ads SDK (play-services-ads API is not served): no ad ever loads.
package com.google.ads.mediation.unity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;

public final class UnityMediationAdapter {
    private UnityMediationAdapter() {}

    /** Hands a bidding token to the signal callbacks; a missing token is a failure. */
    public static void a(SignalCallbacks callbacks, String token) {
        if (token == null) callbacks.onFailure(new AdError(0, "Unity Ads returned a null token.", "com.google.ads.mediation.unity"));
        else callbacks.onSuccess(token);
    }
}
