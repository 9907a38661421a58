// Stand-in for Unity Ads internals (the SDK is not served): the token request body. No Unity Ads
// SDK runs here, so the listener gets no token.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsTokenListener;

public class UnityAdsImplementation {
    public static void a(IUnityAdsTokenListener listener) {
        listener.onUnityAdsTokenReady(null);
    }
}
